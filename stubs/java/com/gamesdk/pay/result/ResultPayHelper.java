/*
 * Stand-in for the pay-result helper of the outside game SDK (com.gamesdk.pay.result), which is not in the
 * sources. Activity results handed to it grant nothing.
 */
package com.gamesdk.pay.result;

import android.app.Activity;
import android.content.Intent;

import com.gamelib.online.AppInfo;

public final class ResultPayHelper {
	public ResultPayHelper(Activity activity, AppInfo appInfo) {
	}

	public static void handleActivityResult(int requestCode, int resultCode, Intent intent) {
	}
}
