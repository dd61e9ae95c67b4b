/*
 * Handler for selectCar that, for any message, shows a network-error message only when the first
 * selectCar page setting is "1".
 */
package com.brivira.moto3dLine;

import android.os.Handler;
import android.os.Message;

final class NetworkErrorHandler extends Handler {
	final selectCar car;

	NetworkErrorHandler(selectCar car) {
		super();
		this.car = car;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (((String[]) GameConfig.pageSettings.get("selectCar"))[0].equals("1")) {
			this.car.showError("网络错误");
			return;
		}
	}
}
