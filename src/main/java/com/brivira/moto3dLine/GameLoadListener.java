/*
 * Handles the server's answer on the car-selection screen, always closing the loading dialog
 * first. Code 0 reopens the dialog and sends the room-join request, and code 4 starts the race at
 * once.
 */
package com.brivira.moto3dLine;

import android.content.Intent;

import com.melvero.motuo.GameMenu;
import com.melvero.motuo.Moto3DActivity;
import com.game.data.GameData;
import com.game.response.GameRequests;
import com.game.response.ResultListener;
import com.a.textfilter.GameModes;

final class GameLoadListener implements ResultListener {
	final selectCar car;

	GameLoadListener(selectCar car) {
		super();
		this.car = car;
	}

	@Override
	public final void onResult(int code, String message) {
		this.car.loadingDialog.dismiss();
		if (code == 0) {
			this.car.loadingDialog.show(this.car.context, "游戏加载中...");
			// The runway is set to room mode before the join request. That request sends the
			// stored code and match model and reports back to selectCar's joinCallback.
			GameData.getInstance().setRunway(GameModes.ROOM);
			GameRequests.sendJoinRoomWithModel(GameData.getInstance().getCode(),
					GameData.getInstance().getMatchModel(), this.car.joinCallback);
		} else if (code == 1) {
			// Code 1, and any code other than 0 or 4, does nothing beyond closing the dialog.
			;
		} else if (code != 4) {
			;
		} else {
			GameMenu.gameStartPending = true;
			GameConfig.gameStarting = true;
			// Runway and car are copied into statics before the race activity starts.
			wait.selectedLevel = GameData.getInstance().getRunway();
			selectCar.selectedCar = GameData.getInstance().getCarIndex();
			Intent intent = new Intent();
			intent.setClass(this.car, Moto3DActivity.class);
			this.car.startActivity(intent);
			this.car.finish();
			// the room's screen (the wait room) closes under the race
			if (GameActivity2.getInstance().activity != null)
				GameActivity2.getInstance().activity.finish();
		}
	}
}
