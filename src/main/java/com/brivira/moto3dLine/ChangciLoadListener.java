/*
 * Handles the server's answer to a room-join request from the room-list screen, closing the
 * loading dialog first in every case.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.widget.Toast;

import com.melvero.motuo.GameMenu;
import com.melvero.motuo.Moto3DActivity;
import com.game.data.GameData;
import com.game.response.ResultListener;

final class ChangciLoadListener implements ResultListener {
	final selectChangci changci;

	ChangciLoadListener(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void onResult(int code, String message) {
		this.changci.loadingDialog.dismiss();
		// Code 0 opens car selection; 1 keeps the player here and toasts the server message; 4
		// skips car selection and starts the race with the server's runway and car. Any other code
		// only closes the dialog.
		if (code == 0) {
			GameConfig.joinSucceeded = true;
			this.changci.openSelectCar();
		} else if (code == 1) {
			GameConfig.joinSucceeded = false;
			Toast.makeText(this.changci.context, message, Toast.LENGTH_SHORT).show();
		} else if (code == 4) {
			// Both start flags are set before the race activity is launched.
			GameConfig.joinSucceeded = true;
			GameMenu.gameStartPending = true;
			GameConfig.gameStarting = true;
			wait.selectedLevel = GameData.getInstance().getRunway();
			selectCar.selectedCar = GameData.getInstance().getCarIndex();
			Intent intent = new Intent();
			intent.setClass(this.changci, Moto3DActivity.class);
			this.changci.startActivity(intent);
			this.changci.finish();
			// the room's screen (the wait room) closes under the race
			if (GameActivity2.getInstance().activity != null)
				GameActivity2.getInstance().activity.finish();
		}
	}
}
