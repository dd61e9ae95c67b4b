// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): sessions are not reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
