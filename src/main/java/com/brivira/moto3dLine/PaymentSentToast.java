/*
 * Runnable that PaymentCallback posts to selectCar's uiHandler to show the payment-request-sent
 * toast on that thread.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

final class PaymentSentToast implements Runnable {
	final PaymentCallback owner;

	PaymentSentToast(PaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.car.context, "付费请求已发送,支付账单会以短信的形式发送到你手机上,请注意查收.", Toast.LENGTH_SHORT).show();
	}
}
