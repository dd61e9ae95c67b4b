/*
 * Dismisses the dialog, finishes the wait screen and starts the login activity. Because the wait
 * screen is finished, pressing back from login does not return to it.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;
import android.content.Intent;

final class WaitLoginRedirectListener implements DialogInterface.OnClickListener {
    final wait waitActivity;

    WaitLoginRedirectListener(wait waitActivity) {
        this.waitActivity = waitActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        waitActivity.finish();
        Intent intent = new Intent();
        intent.setClass(waitActivity, login.class);
        waitActivity.startActivity(intent);
    }
}
