/*
 * Stand-in for the outside SDK's online status and promotion service (com.gamelib.online), which is not in
 * the sources. It stays offline: fetch gets nothing, so the service is unavailable and the wallet empty.
 */
package com.gamelib.online;

import android.content.Context;

public class GameStatus {
	private static boolean available = false;
	private static int props = 0;
	private static int gold = 0;

	public GameStatus(Context context, String appId, int versionCode, String deviceId) {
	}

	public void fetch() {
	}

	public static boolean isAvailable() {
		return available;
	}

	public static int getProps() {
		return props;
	}

	public static int getGold() {
		return gold;
	}
}
