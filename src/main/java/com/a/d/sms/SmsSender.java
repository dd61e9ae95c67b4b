package com.a.d.sms;

import android.app.PendingIntent;

/**
 * Sends one text message through whichever SMS manager the platform has.
 */
public interface SmsSender {
	/**
	 * A null scAddress uses the default service centre; sent and delivered report the two status
	 * steps.
	 */
	void sendMessage(String destination, String scAddress, String text, PendingIntent sent, PendingIntent delivered);
}
