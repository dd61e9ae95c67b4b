package com.melvero.motuo;

import android.content.DialogInterface;

/**
 * Mobile payment confirmed: an SMS order of the tier's paycode (GameMenu.bikeChoice); the
 * unlock-all payment (type 1000) is the 6-yuan code.
 */
class MobilePayConfirmListener implements DialogInterface.OnClickListener {
	private final int payType;
	private final String[] codes;
	private final int[] prices;

	MobilePayConfirmListener(int payType, String[] codes, int[] prices) {
		this.payType = payType;
		this.codes = codes;
		this.prices = prices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String code = payType == 1000 ? codes[3] : codes[GameMenu.bikeChoice];
		Moto3DActivity.order(Moto3DActivity.context, Moto3DActivity.mListener, code);
	}
}
