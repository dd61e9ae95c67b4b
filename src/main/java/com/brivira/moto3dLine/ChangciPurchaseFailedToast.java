/*
 * Runnable posted by ChangciPaymentCallback to the room list's UI handler to show the
 * purchase-failed toast there.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

final class ChangciPurchaseFailedToast implements Runnable {
	final ChangciPaymentCallback owner;

	ChangciPurchaseFailedToast(ChangciPaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.changci.context, "购买失败！", Toast.LENGTH_SHORT).show();
	}
}
