/*
 * Stand-in for the telecom e-store pay SDK (com.game.pay.ctestore), which is not in the sources. No store is
 * opened: every payment ends cancelled.
 */
package com.game.pay.ctestore;

import com.pay.sdk.PayManager;
import com.pay.sdk.PayResultCodes;

public final class CtPayHelper {
	public static CtPayHelper instance = new CtPayHelper();

	public static void pay(String userId, String amount, String gameType, String payType) {
		if (PayManager.listener != null) {
			PayManager.listener.onComplete(PayResultCodes.CANCELLED);
		}
	}
}
