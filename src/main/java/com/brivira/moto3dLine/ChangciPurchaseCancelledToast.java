/*
 * Runnable posted by ChangciPaymentCallback to the room list's UI handler; it shows the
 * purchase-cancelled toast on that thread.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

final class ChangciPurchaseCancelledToast implements Runnable {
	final ChangciPaymentCallback owner;

	ChangciPurchaseCancelledToast(ChangciPaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.changci.context, "购买取消！", Toast.LENGTH_SHORT).show();
	}
}
