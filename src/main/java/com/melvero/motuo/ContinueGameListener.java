package com.melvero.motuo;

import android.content.DialogInterface;

/** Dialog closed: another menu dialog may open. */
class ContinueGameListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Same reset as the other close paths of the menu dialogs.
		GameMenu.dialogShowing = false;
	}
}
