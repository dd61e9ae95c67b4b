/*
 * Dialog button handler for the car-selection screen: it closes the dialog, ends the screen and
 * opens login, finishing before the new screen starts.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRedirectListener implements
		android.content.DialogInterface.OnClickListener {
	final selectCar car;

	LoginRedirectListener(selectCar car) {
		super();
		this.car = car;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.car.finish();
		Intent intent = new Intent();
		intent.setClass(this.car, login.class);
		this.car.startActivity(intent);
	}
}
