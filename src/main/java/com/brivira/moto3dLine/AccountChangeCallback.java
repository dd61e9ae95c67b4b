/*
 * Handles the server's answer to an account change for the activity reached through holder. State
 * 0 sets the activity's guestFlag, marks "guestModPass" in guest mode, and passes the uid, new
 * password and flag to changeAcc.saveUserRecord. It then toasts success and dismisses the popup.
 * State 1 toasts failure and dismisses the popup, and any other state does nothing.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

import com.game.response.ResultListener;
import com.a.textfilter.GlobalConfig;

final class AccountChangeCallback implements ResultListener {
    final ActivityHolder holder;
    final String newPassword;

    AccountChangeCallback(ActivityHolder holder, String newPassword) {
        this.holder = holder;
        this.newPassword = newPassword;
    }

    @Override
    public final void onResult(int state, String errorMsg) {
        // guestFlag ends as 0 in guest mode and as 1 otherwise.
        if (state == 0) {
            holder.activity.guestFlag = 1;
            if (GameConfig.guestMode) {
                holder.activity.guestFlag = 0;
            }
            // "guestModPass" is written only while it still reads 0, so this commit happens at
            // most once per stored preference.
            if (GameConfig.guestMode && holder.activity.prefs.getInt("guestModPass", 0) == 0) {
                holder.activity.prefs.edit().putInt("guestModPass", 1).commit();
            }
            new changeAcc().saveUserRecord(
                    "" + GlobalConfig.getInstance().getAccount().uid,
                    newPassword, holder.activity.context, 0, 0,
                    holder.activity.guestFlag);
            Toast.makeText(holder.activity.context, "修改成功", Toast.LENGTH_SHORT).show();
            holder.activity.popup.dismiss();
        } else if (state == 1) {
            Toast.makeText(holder.activity.context, "修改失败", Toast.LENGTH_SHORT).show();
            holder.activity.popup.dismiss();
        }
    }
}
