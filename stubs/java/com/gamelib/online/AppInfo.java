/*
 * Stand-in for the analytics/app-info helper of the outside game SDK (com.gamelib.online), which is not
 * in the sources. It keeps the app's details and the version name; init, release and report do nothing.
 */
package com.gamelib.online;

import android.app.Activity;
import android.content.Context;

public class AppInfo {
	private static String versionName = "";

	public AppInfo(Context context, String gameName, String vendorName, String channelId,
			String contactPhone, String versionName, String extraParam) {
		try {
			AppInfo.versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			AppInfo.versionName = versionName;
		}
	}

	public static String getVersionName() {
		return versionName;
	}

	public void init(Activity activity) {
	}

	public void release(Activity activity) {
	}

	public void report(String event, String label, String value) {
	}
}
