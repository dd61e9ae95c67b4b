/*
 * Runnable that ChangciPaymentCallback posts to the room list's UI handler, so the
 * payment-request-sent toast is made on that thread.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

final class ChangciPaymentSentToast implements Runnable {
	final ChangciPaymentCallback owner;

	ChangciPaymentSentToast(ChangciPaymentCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.changci.context, "付费请求已发送,支付账单会以短信的形式发送到你手机上,请注意查收.", Toast.LENGTH_SHORT).show();
	}
}
