/*
 * Dialog button handler whose click simply dismisses the dialog that raised it, holding a
 * reference to its MessageDispatcher.
 */
package com.a.textfilter;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {

    final MessageDispatcher owner;

    ConfirmDismissListener(MessageDispatcher dispatcher) {
        owner = dispatcher;
    }

    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

}
