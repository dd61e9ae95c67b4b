package com.melvero.motuo;

import android.content.DialogInterface;

/** Message closed; another message may open. */
class MessageOkListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clears the flag only; does not call dismiss, unlike MessageKeyListener.
		GameMenu.messageDialogShown = false;
	}
}
