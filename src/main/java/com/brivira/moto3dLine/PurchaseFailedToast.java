/*
 * Runnable that PaymentCallback posts to selectCar's uiHandler to show the purchase-failed toast.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

final class PurchaseFailedToast implements Runnable {
	final PaymentCallback owner;

	PurchaseFailedToast(PaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.car.context, "购买失败！", Toast.LENGTH_SHORT).show();
	}
}
