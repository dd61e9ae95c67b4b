package com.brivira.moto3dLine;

import com.pay.sdk.PayCompleteListener;
import com.pay.sdk.PayResultCodes;

/**
 * Same dispatch as PaymentCallback, with its own toasts, for the room list's first-charge pack.
 * Codes other than failed, cancelled or request-sent are dropped.
 */
final class ChangciPaymentCallback implements PayCompleteListener {
	final selectChangci changci;

	ChangciPaymentCallback(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void onComplete(int code) {
		if (code == PayResultCodes.FAILED) {
			this.changci.uiHandler.post(new ChangciPurchaseFailedToast(this));
		} else if (code == PayResultCodes.CANCELLED) {
			this.changci.uiHandler.post(new ChangciPurchaseCancelledToast(this));
		} else if (!(code == PayResultCodes.REQUEST_SENT)) {
			return;
		} else {
			this.changci.uiHandler.post(new ChangciPaymentSentToast(this));
		}
	}
}
