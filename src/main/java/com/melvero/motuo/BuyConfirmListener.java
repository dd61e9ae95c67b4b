/*
 * Charges price from "money", adds count to the chosen item's counter in MoneyPrefs, then frees
 * GameMenu.dialogShowing.
 */
package com.melvero.motuo;

import android.content.Context;
import android.content.DialogInterface;

import com.melvero.motuo.prefs.MoneyPrefs;

/** Mall purchase confirmed: pays with game money and adds the items. */
class BuyConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * itemId indexes this array, so it must be 0..3: boost, miss, miss2, mines.
	 */
	static final String[] COUNT_KEYS = { "boost_num", "miss_num", "miss2_num", "mines_num" };
	private final int price;
	private final int itemId;
	private final int count;
	private final Context context;

	BuyConfirmListener(int price, int itemId, int count, Context context) {
		this.price = price;
		this.itemId = itemId;
		this.count = count;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MoneyPrefs.putInt("money", MoneyPrefs.getInt("money", 0) - price);
		String key = COUNT_KEYS[itemId];
		// With boost_num at 2 and count 5, boost_num becomes 7.
		MoneyPrefs.putInt(key, MoneyPrefs.getInt(key, 0) + count);
		GameMenu.dialogShowing = false;
	}
}
