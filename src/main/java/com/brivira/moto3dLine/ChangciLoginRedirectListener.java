/*
 * Dialog button handler that closes the dialog, ends the room-list screen and opens login; finish
 * is called before startActivity.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;
import android.content.Intent;

final class ChangciLoginRedirectListener implements
		android.content.DialogInterface.OnClickListener {
	final selectChangci changci;

	ChangciLoginRedirectListener(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.changci.finish();
		Intent intent = new Intent();
		intent.setClass(this.changci, login.class);
		this.changci.startActivity(intent);
	}
}
