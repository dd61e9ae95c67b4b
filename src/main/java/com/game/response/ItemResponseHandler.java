/*
 * Handles replies whose leading number is 72 and turns them into changes to GameData's prop list
 * plus result reports. The type field picks the branch: 1 rebuilds the list, 2 refreshes owned
 * counts and prices, 3 applies a purchase, 5 applies a use. Each branch reports to the inherited
 * listener when it is set and always to dispatchEvent with key "72:" plus the type. accept returns
 * false for any other leading number and true for every 72 reply, even one whose type matches no
 * branch.
 */
package com.game.response;

import com.game.data.GameData;
import com.game.data.ItemInfo;
import com.a.textfilter.AppUtils;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;
import com.a.textfilter.ResultCallback;

import java.util.Vector;

/**
 * 道具消息处理器
 */
public final class ItemResponseHandler extends MessageProcessor implements ItemFilter {

    public ItemResponseHandler(ResultCallback callback) {
        super(callback);
    }

    /**
     * 接受服务器相应的消息，判断当前消息是否交由当前的Filter进行处理。
     *
     * @param reader
     * @return
     */
    @Override
    public final boolean accept(QueryStringParser reader) {
        int code = reader.getLeadingInt();
        boolean accept = true;
        switch (code) {
            /** 道具大厅 */
            case 72:
                int type = reader.getInt("type");
                if (type == 1) {
                    // 道具初始化数据
                    Vector d = AppUtils.splitString(reader.getString("d"), ',');
                    Vector n = AppUtils.splitString(reader.getString("n"), ',');
                    Vector m = AppUtils.splitString(reader.getString("m"), ',');
                    Vector t = AppUtils.splitString(reader.getString("t"), ',');
                    Vector memo = AppUtils.splitString(reader.getString("memo"), ',');
                    Vector c = AppUtils.splitString(reader.getString("c"), ',');
                    Vector p = AppUtils.splitString(reader.getString("p"), ',');
                    Vector u = AppUtils.splitString(reader.getString("usem"), ',');
                    Vector count = AppUtils.splitString(reader.getString("bcount"), ',');
                    //恢复出厂设置
                    if (d.size()>0) {
                        GameData.getInstance().clearProps();
                    }
                    for (int i = 0; d!=null&&i < d.size(); i++) {
                        ItemInfo prop = new ItemInfo();
                        prop.code = (String) d.get(i);
                        prop.name = (String) n.get(i);
                        prop.count = AppUtils.parseIntSafe((String)count.get(i));
                        // m holds the price of a bundle of bcount items, so it is divided down.
                        // Example: m 300 and bcount 3 give unitPrice 100.
                        prop.unitPrice = AppUtils.parseIntSafe((String) m.get(i))/prop.count;
                        prop.power = AppUtils.parseIntSafe((String) p.get(i));
                        prop.owned = AppUtils.parseIntSafe((String) c.get(i));
                        prop.duration = (String) t.get(i);
                        prop.memo = (String) memo.get(i);
                        prop.usage = AppUtils.parseIntSafe((String) u.get(i));
                        GameData.getInstance().addProp(prop);
                    }
                    if (d.size()>0) {
                        if (this.listener!=null) {
                            this.listener.onResult(0, "");
                        }
                        this.dispatchEvent("72:1", 0, "");
                    } else {
                        // An empty reply reports code 1 and a message to the listener.
                        if (this.listener!=null) {
                            this.listener.onResult(1, "初始化道具失败，数据为空!");
                        }
                        this.dispatchEvent("72:1", 0, "初始化道具失败，数据为空!");
                    }
                    break;
                } else if (type==2) {
                    // g gives how many entries to read; gd holds the codes, gdm the prices and gds
                    // the owned counts. Codes not in the list are skipped, and here the price is
                    // stored as sent, not divided.
                    int btcount = reader.getIntOrDefault("g",0);
                    Vector gd = AppUtils.splitString(reader.getString("gd"), ',');
                    Vector gdm = AppUtils.splitString(reader.getString("gdm"), ',');
                    Vector gds = AppUtils.splitString(reader.getString("gds"), ',');
                    for (int i = 0; i <btcount; i++) {
                        ItemInfo prop = GameData.getInstance().findPropByCode((String) gd.get(i));
                        if (prop != null) {
                            prop.owned = AppUtils.parseIntSafe((String) gds.get(i));
                            prop.unitPrice = AppUtils.parseIntSafe((String)gdm.get(i));
                        }
                    }
                    if (this.listener!=null) {
                        this.listener.onResult(0, "");
                    }
                    this.dispatchEvent("72:2", 0, "");
                    break;
                } else if (type ==3) {
                    //购买道具
                    int ok = reader.getIntOrDefault("ok", 0);
                    String msg = reader.getString("msg");

                    if (ok==1) { // 成功
                        int c = reader.getIntOrDefault("c", 0);
                        String d = reader.getString("d");
                        ItemInfo prop = GameData.getInstance().findPropByCode(d);
                        if (prop!=null) {
                            // Adds the bought amount c to what is owned. Example: owned 2 and c 5
                            // give 7.
                            prop.owned += c;
                        }
                        if (this.listener!=null) {
                            this.listener.onResult(0, "");
                        }
                        this.dispatchEvent("72:3", 0, "");
                    } else if (ok==2) {
                        if (this.listener!=null) {
                            this.listener.onResult(3, msg);
                        }
                        this.dispatchEvent("72:3", 3, msg);
                    } else {
                        if (this.listener!=null) {
                            this.listener.onResult(1, msg);
                        }
                        this.dispatchEvent("72:3", 1, msg);
                    }
                    break;
                } else if (type ==5) {
                    //使用道具
                    int ok = reader.getIntOrDefault("ok", 0);
                    String msg = reader.getString("msg");
                    if (ok==1) { // 成功
                        String d = reader.getString("d");
                        ItemInfo prop = GameData.getInstance().findPropByCode(d);
                        // A successful use lowers the owned count by exactly one.
                        prop.owned--;
                        if (this.listener!=null) {
                            this.listener.onResult(0, msg);
                        }
                        this.dispatchEvent("72:5", 0, msg);
                    } else {
                        if (this.listener!=null) {
                            this.listener.onResult(1, msg);
                        }
                        this.dispatchEvent("72:5", 1, msg);
                    }
                    break;
                }
                // Reached for a 72 reply whose type is not 1, 2, 3 or 5; it is still accepted.
                break;
            default:
                accept = false;
        }
        return accept;
    }

    /**
     * Every ItemResponseHandler equals every other, whatever callback it holds, so any
     * equals-based lookup treats all of them as the same processor.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ItemResponseHandler) {
            return true;
        } else {
            return false;
        }
    }
}
