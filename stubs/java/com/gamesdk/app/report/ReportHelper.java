/*
 * Stand-in for the report helper of the outside game SDK (com.gamesdk.app.report), which is not in the
 * sources. It reports nothing.
 */
package com.gamesdk.app.report;

import android.app.Activity;
import android.os.Handler;

public final class ReportHelper {
	public ReportHelper(Activity activity, Handler handler) {
	}
}
