/*
 * Finishes registration for the listener's reg activity. State 0 marks "firstReg", saves the new
 * account's uid and uname via changeAcc.saveUserRecord, dismisses the popup and counts up
 * "loginum". It then finishes reg and opens selectChangci. State 1 toasts errorMsg and dismisses
 * the popup.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

import com.game.response.ResultListener;
import com.a.textfilter.GlobalConfig;

final class RegResultCallback implements ResultListener {
    final RegClickListener clickListener;

    RegResultCallback(RegClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(int state, String errorMsg) {
        if (state == 0) {
            // "firstReg" is set to 0 only when it is absent, read as -1.
            if (clickListener.activity.prefs.getInt("firstReg", -1) == -1) {
                clickListener.activity.prefs.edit().putInt("firstReg", 0).commit();
            }
            int accountId = GlobalConfig.getInstance().getAccount().uid;
            String accountName = GlobalConfig.getInstance().getAccount().uname;
            new changeAcc().saveUserRecord(accountId + "", accountName, clickListener.activity.context, 1, 0, 1);
            clickListener.activity.popup.dismiss();
            // Counts up to 2: absent (-1) becomes 0, then 1, then 2. From 2 on, neither the
            // preference nor GameConfig.loginNum is changed here.
            int loginCount = clickListener.activity.prefs.getInt("loginum", -1);
            if (loginCount < 2) {
                loginCount++;
                GameConfig.loginNum = loginCount;
                clickListener.activity.prefs.edit().putInt("loginum", GameConfig.loginNum).commit();
            }
            clickListener.activity.finish();
            clickListener.intent.setClass(clickListener.activity, selectChangci.class);
            clickListener.activity.startActivity(clickListener.intent);
        } else if (state == 1) {
            Toast.makeText(clickListener.activity, errorMsg, Toast.LENGTH_SHORT).show();
            clickListener.activity.popup.dismiss();
        }
    }
}
