/*
 * Handler that keeps the string sent with message code 10000 and sets the static received flag,
 * which every instance shares; other codes are ignored.
 */
package com.zenvafen.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {

	private Activity activity;

	public static boolean received = false;
	String message;

	public MessageHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10000:
			message = (String) msg.obj;
			received = true;

			break;
		}
	}
}
