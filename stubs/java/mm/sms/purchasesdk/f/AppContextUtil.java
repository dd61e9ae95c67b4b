/*
 * Stand-in for the SMS purchase SDK's context holder (mm.sms.purchasesdk.f), which is not in the sources. It
 * keeps the context and the current order's data; there is no SMS number, and the licence file path is one
 * that this build ships nothing at.
 */
package mm.sms.purchasesdk.f;

import android.content.Context;

import java.io.File;

public final class AppContextUtil {
	private static Context context;
	private static String sendData = "";

	public static void init(Context ctx, String data) {
		context = ctx;
		sendData = data;
	}

	public static Context getContext() {
		return context;
	}

	public static String getSendAddress() {
		return "";
	}

	public static String getSendData() {
		return sendData;
	}

	public static String getLocalFilePath() {
		return new File(context.getFilesDir(), "smspurchase.lic").getPath();
	}
}
