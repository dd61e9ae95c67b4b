/*
 * Stand-in for the operator payment SDK entry that the game calls GameHelper (not in the sources).
 */
package com.melvero.motuo;

import android.app.Activity;
import android.content.Context;

import com.gamelib.online.AppInfo;

/**
 * Entry to the operator's game payment SDK, which is not in the sources. The one created last is the one the
 * pay listeners use; purchase starts no payment, so nothing is granted.
 */
public class GameHelper {
	public static GameHelper helper;

	public static GameHelper create(Activity activity, Context context, AppInfo appInfo) {
		helper = new GameHelper();
		return helper;
	}

	/** payType is 100 for money and 1000 for all tracks; netType is the operator type. */
	public void purchase(int payType, int netType) {
	}
}
