/*
 * Turns message 102 into a fixed first-charge purchase on the shared PayManager instance, tagged
 * "netgame" so the request goes out over the game connection.
 */
package com.app.pay;

import android.os.Handler;
import android.os.Message;

import com.a.textfilter.GlobalConfig;

final class CashPurchaseHandler extends Handler {

	final PayManager manager;

	CashPurchaseHandler(PayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			PayManager.instance.startPurchase("131224019916", ""
					+ GlobalConfig.getInstance().getAccount().uid, "0.1",
					"首充礼包", "netgame", "cash");
			break;
		}
	}
}
