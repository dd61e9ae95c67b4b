/*
 * Negative-button handler for the unlock dialog: it only dismisses the dialog and leaves money and
 * unlock state untouched.
 */
package com.zenvafen.billing;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final PayUtil payUtil;

	CancelClickListener(PayUtil payUtil) {
		this.payUtil = payUtil;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
