/*
 * Stand-in for a telecom pay channel of the outside pay SDK (com.sdk.pay.secondary), which is not in the sources.
 * Setting it up does nothing; it never bills.
 */
package com.sdk.pay.secondary;

import android.app.Activity;

import com.gamelib.online.AppInfo;

public final class PayChannelC {
	public PayChannelC(Activity activity, AppInfo appInfo) {
	}
}
