/*
 * Dialog button handler that only closes the dialog it belongs to, whatever button index arrives
 * in which.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;

final class ChangciDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final selectChangci changci;

	ChangciDismissListener(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
