/*
 * Stand-in for the mobile carrier's order SDK (com.game.pay.carrier.order), which is not in the sources. It
 * sends no SMS and bills nothing: the request is only reported as sent.
 */
package com.game.pay.carrier.order;

import com.pay.sdk.PayManager;
import com.pay.sdk.PayResultCodes;

public final class CarrierPay {
	public static void pay(String payCode, String userId, String price, String name,
			String gameType, String payType) {
		if (PayManager.listener != null) {
			PayManager.listener.onComplete(PayResultCodes.REQUEST_SENT);
		}
	}
}
