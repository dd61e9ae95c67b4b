/*
 * Runnable posted by PaymentCallback to selectCar's uiHandler; it shows the purchase-cancelled
 * toast.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

final class PurchaseCancelledToast implements Runnable {
	final PaymentCallback owner;

	PurchaseCancelledToast(PaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.car.context, "购买取消！", Toast.LENGTH_SHORT).show();
	}
}
