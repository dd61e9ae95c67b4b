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
		PayManager.complete(PayResultCodes.FAILED);
	}

	public void pay(Context context, int versionCode, int amount, String mode, String kind) {
		PayManager.complete(PayResultCodes.FAILED);
	}
}
