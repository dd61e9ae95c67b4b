/*
 * Dialog button handler that dismisses the dialog, finishes the reg activity and then starts
 * login, so reg is no longer on the back stack.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;
import android.content.Intent;

final class GoLoginDialogListener implements DialogInterface.OnClickListener {
    final reg activity;

    GoLoginDialogListener(reg activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        Intent intent = new Intent();
        intent.setClass(activity, login.class);
        activity.startActivity(intent);
    }
}
