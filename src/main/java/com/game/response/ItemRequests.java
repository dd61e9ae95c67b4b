/*
 * Builds the command-72 item requests, all with list=5 and pid=41, and sends each through
 * sendRegistering with a new ItemResponseHandler that wraps the caller's callback, so the reply's
 * result is dispatched to it. Buy and use also add the operator type from AppUtils as imsi.
 */
package com.game.response;

import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ResultCallback;

/**
 * 道具模块请求
 */
public final class ItemRequests {

    /** 请求购买道具 */
    public static void sendBuyItem(String code, int count, ResultCallback callback) {
        ItemResponseHandler processor = new ItemResponseHandler(callback);

        String s = "72&type=3&list=5&pid=41";
        s+= "&d="+code;
        s+= "&c="+count;
        s+= "&imsi=" + AppUtils.getOperatorType(GlobalConfig.getInstance().getContext());
        GlobalConfig.getInstance().getConnectionManager().sendRegistering(s, processor);
    }

    /** 道具列表 (type 1) or 刷新拥有数量 (type 2) */
    public static void sendItemList(int type, ResultCallback callback) {
        ItemResponseHandler processor = new ItemResponseHandler(callback);
        GlobalConfig.getInstance().getConnectionManager().sendRegistering("72&type=" + type + "&list=5&pid=41", processor);
    }

    /** 使用道具 */
    public static void sendUseItem(String code, ResultCallback callback) {
        ItemResponseHandler processor = new ItemResponseHandler(callback);

        String s = "72&type=5&list=5&pid=41";
        s+= "&d="+code;
        s+= "&imsi=" + AppUtils.getOperatorType(GlobalConfig.getInstance().getContext());
        GlobalConfig.getInstance().getConnectionManager().sendRegistering(s, processor);
    }
}
