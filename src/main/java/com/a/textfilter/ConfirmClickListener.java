/*
 * Serves both buttons of the gift prompt: only the positive button sends a gift to the stored user
 * id, and either button dismisses the dialog.
 */
package com.a.textfilter;

import android.content.DialogInterface;

import com.game.response.FriendRequests;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final MessageDispatcher owner;
	final String fromUid;

	ConfirmClickListener(MessageDispatcher owner, String fromUid) {
		this.owner = owner;
		this.fromUid = fromUid;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			FriendRequests.sendGiftToUser(fromUid);
		}

		dialog.dismiss();
	}
}
