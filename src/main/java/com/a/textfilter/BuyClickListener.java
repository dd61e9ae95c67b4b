/*
 * Handles the confirm button of a charge dialog. It converts the cost into whole gold units, then
 * either sends a buy request or reports the shortfall to the listener as a 105:buy event carrying
 * needGold.
 */
package com.a.textfilter;

import android.content.DialogInterface;

import com.game.response.GameRequests;

import java.util.HashMap;

final class BuyClickListener implements DialogInterface.OnClickListener {
	final MessageDispatcher dispatcher;
	final int cost;

	BuyClickListener(MessageDispatcher dispatcher, int cost) {
		this.dispatcher = dispatcher;
		this.cost = cost;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Rounds cost up to whole thousands: 2500 gives 2, plus 1 for the remainder, so 3; 3000
		// gives exactly 3.
		int neededGold = this.cost / 1000 + (this.cost % 1000 > 0 ? 1 : 0);
		if (GlobalConfig.getInstance().getAccount().gold >= neededGold) {
			GameRequests.sendBuyDjb(neededGold, this.dispatcher.callback);
		} else if (GlobalConfig.getInstance().getListener() != null) {
			HashMap params = new HashMap();
			params.put("needGold", new Integer(neededGold));
			GlobalConfig.getInstance().getListener().onMessageData("105:buy", params);
		}

	}
}
