package com.melvero.motuo.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's saved values (money, unlocks, item counts, settings) in the "Moto3DActivity" preferences.
 */
public class MoneyPrefs {
	private static SharedPreferences prefs;
	public static boolean vibrationEnabled = true;

	/** Mode 0 is MODE_PRIVATE; index and the online screens read the same file. */
	public static void init(Context context) {
		// The application context, so the static prefs hold no activity.
		prefs = context.getApplicationContext().getSharedPreferences("Moto3DActivity", 0);
		vibrationEnabled = prefs.getBoolean("vibrate", true);
	}

	public static int getInt(String key, int defValue) {
		// init must run first; prefs is null before it.
		return prefs.getInt(key, defValue);
	}

	public static void putInt(String key, int value) {
		// commit writes before returning, so the value is stored even if the process ends next.
		prefs.edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
