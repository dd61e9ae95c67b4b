/*
 * Stand-in for the credential SDK's session-id provider (com.renlelio.SecureCredential.agent.prefs), absent
 * from the sources: one random session id per device id, kept in the SDK's preferences file.
 */
package com.renlelio.SecureCredential.agent.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SessionIdProvider {
	private static SessionIdProvider instance;
	private final Context context;

	private SessionIdProvider(Context context) {
		this.context = context;
	}

	public static synchronized SessionIdProvider getInstance(Context context) {
		if (instance == null) {
			instance = new SessionIdProvider(context);
		}
		return instance;
	}

	public synchronized String getSessionId(String deviceId) {
		SharedPreferences prefs = context.getSharedPreferences(CredentialPrefs.PREFS_FILE_NAME,
				CredentialPrefs.MODE_PRIVATE);
		String key = CredentialPrefs.SID_KEY + deviceId;
		String sid = prefs.getString(key, null);
		if (sid == null) {
			sid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(key, sid).commit();
		}
		return sid;
	}
}
