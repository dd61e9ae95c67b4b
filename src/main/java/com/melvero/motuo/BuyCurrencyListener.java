/*
 * Frees GameMenu.dialogShowing, then calls GameMenu.tryBuyProp with payment type 100, a title
 * built from GameConfig.currencyName, and the stored price and money.
 */
package com.melvero.motuo;

import android.content.Context;
import android.content.DialogInterface;

import com.brivira.moto3dLine.GameConfig;

/** Not enough money: buy currency for the shortfall (payment type 100). */
class BuyCurrencyListener implements DialogInterface.OnClickListener {
	private final int price;
	private final int money;
	private final Context context;
	private final String item;

	BuyCurrencyListener(int price, int money, Context context, String item) {
		this.price = price;
		this.money = money;
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is cleared first so that tryBuyProp can open its own menu dialog.
		GameMenu.dialogShowing = false;
		GameMenu.tryBuyProp(context, 100, "购买" + GameConfig.currencyName, price, money);
	}
}
