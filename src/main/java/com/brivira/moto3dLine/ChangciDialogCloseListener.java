/*
 * Closes selectChangci's static payDialog when the view it is attached to is clicked.
 */
package com.brivira.moto3dLine;

import android.view.View;

final class ChangciDialogCloseListener implements
		android.view.View.OnClickListener {
	final selectChangci changci;

	ChangciDialogCloseListener(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void onClick(View v) {
		selectChangci.payDialog.dismiss();
	}
}
