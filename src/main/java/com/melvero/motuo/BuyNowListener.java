/*
 * Deducts GameConfig.carPrices[carToBuy] from "money" and marks "car<carToBuy>" as 1; carToBuy
 * must be a valid index into carPrices. GameMenu.dialogShowing is not changed here.
 */
package com.melvero.motuo;

import android.content.DialogInterface;

import com.brivira.moto3dLine.GameConfig;
import com.melvero.motuo.prefs.MoneyPrefs;

/** Next-car offer accepted: buys GameMenu.carToBuy with game money. */
class BuyNowListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MoneyPrefs.putInt("money", MoneyPrefs.getInt("money", 0) - GameConfig.carPrices[GameMenu.carToBuy]);
		MoneyPrefs.putInt("car" + GameMenu.carToBuy, 1);
	}
}
