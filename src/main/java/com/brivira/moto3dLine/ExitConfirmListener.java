/*
 * Handles the exit dialog's confirm button. It closes the dialog, clears the shown flag, then has
 * MyApplication close the screens it registered.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;

import com.melvero.motuo.MyApplication;

/**
 * Confirms leaving the game: every open screen is closed.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final index activity;

	ExitConfirmListener(index activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.exitDialogShown = false;
		MyApplication.getInstance().exit();
	}
}
