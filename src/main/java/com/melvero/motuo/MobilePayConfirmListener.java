package com.melvero.motuo;

import android.content.DialogInterface;

/**
 * Mobile payment confirmed: the tier's price (GameMenu.payTier) goes to PayUtil's SMS order, which
 * picks the paycode that IAPListener grants; the unlock-all payment (type 1000) is the 6-yuan order.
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
		// Payment type 1000 always sends "6"; otherwise payTier must be an index into prices, so
		// {2, 4, 6} with tier 1 sends "4".
		com.zenvafen.billing.PayUtil.instance.orderProduct("", "", "" + (payType == 1000 ? 6 : prices[GameMenu.payTier]), "", "", "");
	}
}
