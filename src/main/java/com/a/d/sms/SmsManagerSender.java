/*
 * Implements SmsSender by handing each message and its sent and delivered intents unchanged to the
 * platform's default SmsManager.
 */
package com.a.d.sms;

import android.app.PendingIntent;
import android.telephony.SmsManager;

/**
 * SmsSender on android.telephony.SmsManager (Android 1.6 and later).
 */
public final class SmsManagerSender implements SmsSender {
	public void sendMessage(String destination, String scAddress, String text, PendingIntent sent, PendingIntent delivered) {
		SmsManager.getDefault().sendTextMessage(destination, scAddress, text, sent, delivered);
	}
}
