/*
 * Implements SmsSender by passing each message, its service centre and its sent and delivery
 * intents unchanged to the older GSM SmsManager.
 */
package com.a.d.sms;

import android.app.PendingIntent;

/**
 * SmsSender on the pre-Donut android.telephony.gsm.SmsManager.
 */
public final class GsmSmsSender implements SmsSender {
	@SuppressWarnings("deprecation")
	public void sendMessage(String destination, String scAddress, String text, PendingIntent sent, PendingIntent delivered) {
		android.telephony.gsm.SmsManager.getDefault().sendTextMessage(destination, scAddress, text, sent, delivered);
	}
}
