/*
 * Handles tagged purchase results on the car-selection screen. Tag 72:1 with code 0 refreshes the
 * player info, and tag 72:3 completes or reports a car purchase; other tags do nothing.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

import com.melvero.motuo.DataSaver;
import com.a.textfilter.ResultCallback;

final class PurchaseResultListener implements ResultCallback {
	final selectCar car;

	PurchaseResultListener(selectCar car) {
		super();
		this.car = car;
	}

	@Override
	public final void onResult(String tag, int code, String msg) {
		if (tag.equals("72:1")) {
			if (code == 0) {
				this.car.updateInfo();
			}
		} else if (tag.equals("72:2")) {
		} else if (!(tag.equals("72:3"))) {
		} else {
			if (code == 0) {
				Toast.makeText(this.car.context, "购买成功.", 0).show();
				// The bought car is the one selected when the purchase was confirmed.
				GameConfig.carOwned[selectCar.selectedCar] = true;
				// The owned flag is set before refresh, updateInfo and the save, so all three run
				// after the change.
				this.car.refresh();
				this.car.updateInfo();
				new DataSaver().save(this.car.context);
			} else {
				Toast.makeText(this.car.context, msg, 0).show();
			}
		}
	}
}
