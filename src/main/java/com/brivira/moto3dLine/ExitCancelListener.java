package com.brivira.moto3dLine;

import android.content.DialogInterface;

/**
 * Closes the exit dialog and lets Back open it again.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	final index activity;

	ExitCancelListener(index activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Must be cleared on every close path, or Back can no longer open the dialog.
		this.activity.exitDialogShown = false;
	}
}
