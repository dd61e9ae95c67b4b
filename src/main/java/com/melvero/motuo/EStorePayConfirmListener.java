/*
 * Starts the purchase through GameHelper.helper with the stored pay type and a fixed second
 * argument of 3. As an AlertDialog button, it closes the dialog by default.
 */
package com.melvero.motuo;

import android.content.Context;
import android.content.DialogInterface;

/** Telecom e-store payment confirmed: paid through the payment facade. */
class EStorePayConfirmListener implements DialogInterface.OnClickListener {
	private final int payType;
	private final Context context;

	EStorePayConfirmListener(int payType, Context context) {
		this.payType = payType;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GameHelper.helper.purchase(payType, 3);
	}
}
