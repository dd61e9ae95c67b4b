/*
 * Turns a payment SDK result into a toast on the car-selection screen. Failed, cancelled and
 * request-sent each post their own Runnable to selectCar's uiHandler, so the toast is made on that
 * handler's thread; other codes are dropped.
 */
package com.brivira.moto3dLine;

import com.pay.sdk.PayCompleteListener;
import com.pay.sdk.PayResultCodes;

final class PaymentCallback implements PayCompleteListener {
	final selectCar car;

	PaymentCallback(selectCar car) {
		super();
		this.car = car;
	}

	@Override
	public final void onComplete(int code) {
		if (code == PayResultCodes.FAILED) {
			this.car.uiHandler.post(new PurchaseFailedToast(this));
		} else if (code == PayResultCodes.CANCELLED) {
			this.car.uiHandler.post(new PurchaseCancelledToast(this));
		} else if (!(code == PayResultCodes.REQUEST_SENT)) {
			return;
		} else {
			this.car.uiHandler.post(new PaymentSentToast(this));
		}
	}
}
