/*
 * Shows the server's reply to a phone-number submission as a toast through PayManager.
 */
package com.a.prize;

import com.nortetra.doAction.activity.GameActivityPhoneDo;

final class PhoneSubmitCallback implements GameActivityPhoneDo {

	PhoneSubmitCallback(GameActivityManager manager) {
		this.manager = manager;
	}

	final GameActivityManager manager;

	public final void doSumitPhone(String result) {
		PayManager.showToast(result);
	}

}
