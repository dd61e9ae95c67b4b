package com.melvero.motuo;

import android.content.DialogInterface;

/** Network error acknowledged: the race is left for the car select. */
class ErrorDismissListener implements DialogInterface.OnClickListener {
	private final Moto3DActivity activity;

	ErrorDismissListener(Moto3DActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed before the race is left. true and an empty message are passed on.
		dialog.dismiss();
		activity.returnToCarSelect(true, "");
	}
}
