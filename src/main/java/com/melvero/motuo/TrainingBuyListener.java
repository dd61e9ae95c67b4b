package com.melvero.motuo;

import android.content.DialogInterface;

import com.brivira.moto3dLine.GameConfig;

/** Buys the training points the next car still needs (shortfall in GameMenu.pointsMissing). */
class TrainingBuyListener implements DialogInterface.OnClickListener {
	private final int points;

	TrainingBuyListener(int points) {
		this.points = points;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Asks for the points plus the shortfall: 200 points with pointsMissing 50 gives 250.
		GameMenu.tryBuyProp(GameMenu.appContext, 100, "购买" + GameConfig.currencyName, points + GameMenu.pointsMissing, points);
	}
}
