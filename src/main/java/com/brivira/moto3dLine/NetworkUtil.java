package com.brivira.moto3dLine;

import android.content.Context;

import com.a.textfilter.AppUtils;

/**
 * Number parsing and the operator type for the menu and the online screens.
 */
public class NetworkUtil {
	/** The appID text is a number; a text that is not gives 0. */
	public static int getVersionCode(String appId) {
		return toValue(appId);
	}

	/**
	 * Text that is not a number gives 0. ShopActivity and NumberParser read numbers through this.
	 */
	public static int toValue(String text) {
		return AppUtils.parseIntSafe(text);
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none. */
	public static int getNetworkType(Context context) {
		return AppUtils.getOperatorType(context);
	}
}
