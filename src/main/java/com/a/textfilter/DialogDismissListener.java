/*
 * Dialog button handler that just dismisses the clicked dialog, holding a reference to its
 * MessageDispatcher.
 */
package com.a.textfilter;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final MessageDispatcher owner;

	DialogDismissListener(MessageDispatcher dispatcher) {
		this.owner = dispatcher;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
