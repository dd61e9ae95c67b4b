/*
 * Stand-in for the logger of the outside game SDK (com.gamelib.online), which is not in the sources.
 */
package com.gamelib.online;

import android.util.Log;

public final class Logger {
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
