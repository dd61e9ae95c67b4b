/*
 * Stand-in for the telecom i189 pay SDK (com.game.pay.i189), which is not in the sources. It bills nothing:
 * every payment ends failed.
 */
package com.game.pay.i189;

import android.content.Context;

import com.pay.sdk.PayManager;
import com.pay.sdk.PayResultCodes;

public final class DefaultPayHelper {
	public static void pay(Context context, int userId, int amount, String name) {
		fail();
	}

	public void pay(Context context, int versionCode, int amount, String mode, String kind) {
		fail();
	}

	private static void fail() {
		if (PayManager.listener != null) {
			PayManager.listener.onComplete(PayResultCodes.FAILED);
		}
	}
}
