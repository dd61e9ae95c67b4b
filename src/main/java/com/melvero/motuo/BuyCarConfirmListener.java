/*
 * Charges price against the "money" preference, reading 0 when it is unset, sets the car's key to
 * 1 and frees GameMenu.dialogShowing.
 */
package com.melvero.motuo;

import android.content.Context;
import android.content.DialogInterface;

import com.melvero.motuo.prefs.MoneyPrefs;

/** Car purchase confirmed: pays with game money and marks the car owned. */
class BuyCarConfirmListener implements DialogInterface.OnClickListener {
	private final int price;
	private final String carKey;
	private final Context context;

	BuyCarConfirmListener(int price, String carKey, Context context) {
		this.price = price;
		this.carKey = carKey;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With 500 money and a price of 200, money becomes 300.
		MoneyPrefs.putInt("money", MoneyPrefs.getInt("money", 0) - price);
		MoneyPrefs.putInt(carKey, 1);
		GameMenu.dialogShowing = false;
	}
}
