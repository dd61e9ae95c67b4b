package com.melvero.motuo;

import android.view.View;

import com.melvero.motuo.prefs.MoneyPrefs;

/** Party-pay prompt accepted: asks once no more and starts the unlock-all payment. */
class ConfirmClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MessageHandler.dialog.dismiss();
		// Stored before paying so that the prompt is not shown again.
		MoneyPrefs.putBoolean("party_pay", true);
		// -1 is passed as the money when none is stored.
		GameMenu.tryBuyProp(GameMenu.appContext, 1000, "解锁", 100000, MoneyPrefs.getInt("money", -1));
	}
}
