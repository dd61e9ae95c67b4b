/*
 * On message 100, which fetchOrder sends after storing an order id and service id, passes both to
 * PayManager.showPayResult with the app context.
 */
package com.app.pay;

import android.os.Handler;
import android.os.Message;

final class PayCallbackHandler extends Handler {

	final PayManager manager;

	PayCallbackHandler(PayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			PayManager.showPayResult(PayManager.appContext,
					this.manager.orderId, this.manager.serviceId);
			break;
		}
	}
}
