/*
 * Stand-in for the SMS purchase SDK's premium-SMS sending thread (mm.sms.purchasesdk.sms), which is not in the
 * sources. It sends nothing: it reports the send as failed (arg1 = 0) through the message it was given.
 */
package mm.sms.purchasesdk.sms;

import android.os.Message;

public final class SmsSendThread extends Thread {
	private final Message msg;

	public SmsSendThread(String data, Message msg) {
		this.msg = msg;
	}

	public static void setSending(boolean value) {
	}

	@Override
	public void run() {
		if (msg != null && msg.getTarget() != null) {
			msg.arg1 = 0;
			msg.sendToTarget();
		}
	}
}
