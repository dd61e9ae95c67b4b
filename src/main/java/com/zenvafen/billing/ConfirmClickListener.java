/*
 * Positive-button handler of the unlock dialog that trades 100000 training points for unlocking
 * every track.
 */
package com.zenvafen.billing;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brivira.moto3dLine.GameConfig;
import com.melvero.motuo.prefs.MoneyPrefs;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final PayUtil payUtil;

	ConfirmClickListener(PayUtil payUtil) {
		this.payUtil = payUtil;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The cost is 10 * 10000 = 100000; a balance of 150000 leaves 50000 and unlocks, while
		// 90000 would go negative and is refused.
		int money = MoneyPrefs.getInt("money", 0) - (10 * 10000);
		if (money >= 0) {
			MoneyPrefs.putInt("money",
					MoneyPrefs.getInt("money", 0) - (10 * 10000));
			// Saved so that the PayUtil constructor restores the unlock on the next start.
			MoneyPrefs.putInt("unlockedtracks", 1000);
			MoneyPrefs.putInt("unlockedsolotracks", 1000);

			GameConfig.freeLevelCount = 1000;
			GameConfig.freeTrackCount = 1000;

			Toast.makeText(payUtil.activity, "赛道开启成功。", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(payUtil.activity, "赛道开启失败，训练分不足无法开启。",
					Toast.LENGTH_LONG).show();
		}

		dialog.dismiss();
	}
}
