package com.melvero.motuo;

import android.content.DialogInterface;

/** Quit confirmed: every open screen of the game closes. */
class QuitConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameMenu.dialogShowing = false;
		// Only activities passed to addActivity are finished.
		MyApplication.getInstance().exit();
	}
}
