/*
 * Shows the outcome of a 105 request. On result 0 it toasts msg if it is not empty and sends the
 * listener a 109 event; on any other result it toasts msg. Other request ids are ignored.
 */
package com.a.textfilter;

import android.widget.Toast;

final class ToastResultCallback implements ResultCallback {
	final MessageDispatcher dispatcher;

	ToastResultCallback(MessageDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	public final void onResult(String requestId, int result, String msg) {
		if (requestId.equals("105")) {
			if (result == 0) {
				if (!msg.equals("")) {
					Toast.makeText(GlobalConfig.getInstance().appContext, msg, Toast.LENGTH_SHORT).show();
				}

				GlobalConfig.getInstance().getListener().onMessageData("109", null);
			} else {
				Toast.makeText(GlobalConfig.getInstance().appContext, msg, Toast.LENGTH_SHORT).show();
			}
		}

	}
}
