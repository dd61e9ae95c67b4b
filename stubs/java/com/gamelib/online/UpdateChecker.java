/*
 * Stand-in for the outside SDK's update checker (com.gamelib.online), which is not in the sources. It checks
 * nothing; its host flags say "sms", so the game asks before every payment.
 */
package com.gamelib.online;

import android.app.Activity;

public class UpdateChecker {
	public static String hostB = "sms";
	public static String hostC = "sms";
	public static String hostD = "sms";

	public UpdateChecker(Activity activity) {
	}
}
