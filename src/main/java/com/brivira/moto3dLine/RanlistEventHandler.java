/*
 * A successful event reads a top-10 list from GameData and appends one row Map per entry to its
 * own list on ranlist: goldRows, scoreRows, singleScoreRows or singleNo1Rows. Each row holds rank
 * index + 1, a name and a value. A failure toasts the server response. Rows are only appended
 * here, and nothing in this class clears the lists. Whatever the event or result,
 * ranlist.refreshList runs and loadingDialog is dismissed at the end.
 */
package com.brivira.moto3dLine;

import android.util.Log;
import android.widget.Toast;

import com.game.data.GameData;
import com.game.data.GoldRankEntry;
import com.game.data.ScoreEntry;
import com.a.textfilter.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fills the ranking row lists from the server events "79:8", "79:1", "79:100" and "79:101". For
 * each event, resultCode 0 means success and 1 means failure.
 */
final class RanlistEventHandler implements ResultCallback {
    final ranlist ranlist;

    RanlistEventHandler(ranlist ranlist) {
        this.ranlist = ranlist;
    }

    @Override
    public final void onResult(String eventCode, int resultCode,
                               String response) {
        // Logs every event as "code|result|response". An eventCode of null would throw at the equals
        // calls that follow.
        Log.v("doEvent", eventCode + "|" + resultCode + "|" + response);
        if (eventCode.equals("79:8")) {
            if (resultCode == 0) { // 成功
                GameData.getInstance().getGoldTop10();
                ArrayList<GoldRankEntry> goldTop10 = GameData.getInstance()
                        .getGoldTop10();
                int index = 0;
                while (index < goldTop10.size()) {
                    // rowData is a shared field on ranlist. Each pass gives it a new HashMap, so
                    // every row added is a distinct map. After the loop it and selectedName hold
                    // the last entry, e.g. with 3 entries the ranks are "1", "2", "3" and
                    // selectedName is the third nickname.
                    ranlist.rowData = null;
                    ranlist.rowData = new HashMap<String, Object>();
                    ranlist.rowData.put("online_ran_list0", "" + (index + 1));
                    ranlist.rowData.put("online_ran_list1",
                            goldTop10.get(index).nickname);
                    ranlist.rowData.put("online_ran_list2",
                            "" + goldTop10.get(index).gold);
                    ranlist.selectedName = goldTop10
                            .get(index).nickname;
                    ranlist.goldRows.add(ranlist.rowData);
                    ++index;
                }
            } else if (resultCode == 1) { // 失败
                // ranlist is passed as the Toast's Context.
                Toast.makeText(ranlist, response, Toast.LENGTH_SHORT).show();
            }
        } else if (eventCode.equals("79:1")) {
            if (resultCode == 0) { // 成功
                ArrayList<ScoreEntry> top10 = GameData.getInstance()
                        .getScoreTop10();
                int index = 0;
                while (index < top10.size()) {
                    ranlist.rowData = null;
                    ranlist.rowData = new HashMap<String, Object>();
                    ranlist.rowData.put("online_ran_list0", "" + (index + 1));
                    ranlist.rowData.put("online_ran_list1",
                            top10.get(index).name);
                    ranlist.rowData.put("online_ran_list2",
                            "" + top10.get(index).score);
                    ranlist.selectedName = top10
                            .get(index).name;
                    ranlist.scoreRows.add(ranlist.rowData);
                    ++index;
                }
                // Only this event also points currentRows at its list and refreshes inside the
                // branch. refreshList then runs a second time below.
                ranlist.currentRows = ranlist.scoreRows;
                ranlist.refreshList();
            } else if (resultCode == 1) { // 失败
                Toast.makeText(ranlist, response, Toast.LENGTH_SHORT).show();
            }
        } else if (eventCode.equals("79:100")) {
            if (resultCode == 0) { // 成功
                ArrayList<ScoreEntry> singleTop10 = GameData.getInstance()
                        .getSingleScoreTop10();
                int index = 0;
                while (index < singleTop10.size()) {
                    ranlist.rowData = null;
                    ranlist.rowData = new HashMap<String, Object>();
                    ranlist.rowData.put("online_ran_list0", "" + (index + 1));
                    ranlist.rowData.put("online_ran_list1",
                            singleTop10.get(index).name);
                    // The score is multiplied by 100 before ranlist.formatNumber(…, 0) turns it
                    // into the shown value.
                    ranlist.rowData.put("online_ran_list2", ""
                            + ranlist.formatNumber(
                            singleTop10.get(index).score * 100, 0));
                    ranlist.selectedName = singleTop10
                            .get(index).name;
                    ranlist.singleScoreRows.add(ranlist.rowData);
                    ++index;
                }
            } else if (resultCode == 1) { // 失败
                Toast.makeText(ranlist, response, Toast.LENGTH_SHORT).show();
            }
        } else if (eventCode.equals("79:101")) {
            if (resultCode == 0) { // 成功
                ArrayList<ScoreEntry> top10 = GameData.getInstance()
                        .getSingleNo1Top10();
                int index = 0;
                while (index < top10.size()) {
                    ranlist.rowData = null;
                    ranlist.rowData = new HashMap<String, Object>();
                    ranlist.rowData.put("online_ran_list0", "" + (index + 1));
                    ranlist.rowData.put("online_ran_list1",
                            top10.get(index).name);
                    // This list shows the entry's wins as its value column.
                    ranlist.rowData.put("online_ran_list2",
                            "" + top10.get(index).wins);
                    ranlist.selectedName = top10
                            .get(index).name;
                    Log.w("获取今日冠军排行", top10.get(index).name);
                    ranlist.singleNo1Rows.add(ranlist.rowData);
                    ++index;
                }
            } else if (resultCode == 1) { // 失败
                Toast.makeText(ranlist, response, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for unmatched event codes and for result codes other than 0 and 1 as well, so
        // the loading dialog is dismissed even then.
        ranlist.refreshList();
        ranlist.loadingDialog.dismiss();
    }
}
