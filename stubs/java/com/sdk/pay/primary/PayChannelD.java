/*
 * Stand-in for a telecom pay channel of the outside pay SDK (com.sdk.pay.primary), which is not in the sources.
 * Setting it up does nothing; it never bills.
 */
package com.sdk.pay.primary;

import android.app.Activity;

import com.gamelib.online.AppInfo;

public final class PayChannelD {
	public PayChannelD(Activity activity, AppInfo appInfo) {
	}
}
