/*
 * Stand-in for the SMS purchase SDK's logger (mm.sms.purchasesdk.f), which is not in the sources.
 */
package mm.sms.purchasesdk.f;

import android.util.Log;

public final class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
