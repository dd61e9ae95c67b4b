/*
 * Handler for the room-list screen that turns message 102 into a purchase of the first-charge pack
 * priced 0.1, keyed by the account uid; other message codes are ignored.
 */
package com.brivira.moto3dLine;

import android.os.Handler;
import android.os.Message;

import com.app.pay.PayManager;
import com.a.textfilter.GlobalConfig;

final class ChangciMessageHandler extends Handler {
	final selectChangci changci;

	ChangciMessageHandler(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			PayManager.instance.startPurchase(
					"YOUR_PAY_CODE_2",
					new StringBuilder()
							.append(GlobalConfig
									.getInstance()
									.getAccount().uid)
							.toString(), "0.1",
					"首充礼包", "netgame", "cash");
		}
	}
}
