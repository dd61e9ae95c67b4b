/* Stand-in for the credential SDK's device-info collector (com.renlelio.SecureCredential.agent.util), absent from the sources. */
package com.renlelio.SecureCredential.agent.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemInfoCollector {
	private final Context context;

	public SystemInfoCollector(Context context) {
		this.context = context;
	}

	/** Device fingerprint: maker, model, build fingerprint and Android id. */
	public String getDeviceInfo() {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT + "|" + androidId;
	}
}
