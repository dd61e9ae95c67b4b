/* Stand-in for the credential SDK's logger (com.renlelio.SecureCredential.agent.util), absent from the sources: writes to android.util.Log. */
package com.renlelio.SecureCredential.agent.util;

import android.util.Log;

public class AgentLogger {
	/** level "E" logs an error, "D" a debug line, anything else an info line. */
	public static void log(String tag, String msg, String level) {
		if ("E".equals(level)) {
			Log.e(tag, msg);
		} else if ("D".equals(level)) {
			Log.d(tag, msg);
		} else {
			Log.i(tag, msg);
		}
	}
}
