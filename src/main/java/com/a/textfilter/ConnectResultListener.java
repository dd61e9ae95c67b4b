/*
 * Receives the outcome of a reconnect login started for a 175 message. Codes 0 and 4 reset the
 * retry counter and re-enable GlobalConfig; code 1 or any other code leaves both unchanged.
 */
package com.a.textfilter;

import com.game.response.ResultListener;

final class ConnectResultListener implements ResultListener {
	final MessageDispatcher dispatcher;

	ConnectResultListener(MessageDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public final void onResult(int code, String message) {
		if (code == 0) {
			this.dispatcher.retryCount = 0;
			GlobalConfig.getInstance().enabled = true;
		} else if (code == 1) {

		} else if (code == 4) {
			this.dispatcher.retryCount = 0;
			GlobalConfig.getInstance().enabled = true;
		}

	}
}
