/*
 * Stand-in for the telecom pay channel of the outside game SDK (com.gamesdk.pay.channel), which is not in the
 * sources. Setting it up does nothing; it never bills.
 */
package com.gamesdk.pay.channel;

import android.app.Activity;

import com.gamelib.online.AppInfo;

public final class ChannelPayHelper {
	public ChannelPayHelper(Activity activity, AppInfo appInfo) {
	}
}
