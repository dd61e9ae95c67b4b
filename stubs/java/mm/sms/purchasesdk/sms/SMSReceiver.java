/*
 * Stand-in for the SMS purchase SDK's sent/delivered receiver (mm.sms.purchasesdk.sms), which is not in the
 * sources: only the broadcast action names.
 */
package mm.sms.purchasesdk.sms;

public final class SMSReceiver {
	public static final String ACTION_SENT = "mm.sms.purchasesdk.SMS_SENT";
	public static final String ACTION_DELIVERED = "mm.sms.purchasesdk.SMS_DELIVERED";
}
