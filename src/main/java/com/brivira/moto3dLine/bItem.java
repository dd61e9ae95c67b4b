package com.brivira.moto3dLine;

import android.content.Context;

import com.game.response.ItemRequests;

/**
 * Buys goods (a car) from the server; the answer "72:3" goes to the buying car screen's
 * PurchaseResultListener.
 */
public class bItem {
	public final void addItem(Context context, int type, String code, int count, int index, int flag) {
		ItemRequests.sendBuyItem(code, count, ((selectCar) context).purchaseCallback);
	}
}
