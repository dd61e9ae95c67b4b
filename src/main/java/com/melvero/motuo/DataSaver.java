package com.melvero.motuo;

import android.content.Context;

import com.brivira.moto3dLine.GameConfig;
import com.melvero.motuo.prefs.MoneyPrefs;

/** Keeps the cars owned online: each one is saved as "on_car<i>", which the car select reads. */
public class DataSaver {
	public void save(Context context) {
		// Init comes first so that the writes below have a store.
		MoneyPrefs.init(context);
		// Only owned cars are written. An entry already saved as 1 is never cleared here.
		for (int i = 0; i < GameConfig.carOwned.length; i++) {
			if (GameConfig.carOwned[i]) {
				MoneyPrefs.putInt("on_car" + i, 1);
			}
		}
	}
}
