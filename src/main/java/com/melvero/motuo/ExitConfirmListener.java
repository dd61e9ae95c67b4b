/*
 * Frees GameMenu.dialogShowing before switching GameMenu to screen 1, so the next screen is not
 * blocked from opening a menu dialog.
 */
package com.melvero.motuo;

import android.content.Context;
import android.content.DialogInterface;

/** "Back to the main menu?" confirmed. */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	private final Context context;

	ExitConfirmListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameMenu.dialogShowing = false;
		GameMenu.setScreen(1);
	}
}
