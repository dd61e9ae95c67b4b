/*
 * Click handler that starts a purchase through GameHelper.helper for the pay type given at
 * construction, whichever button was pressed.
 */
package com.melvero.motuo;

import android.content.Context;
import android.content.DialogInterface;

/** Telecom payment confirmed: paid through the payment facade. */
class TelecomPayConfirmListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final int needed;
	private final int price;
	private final int payType;
	private final int payAmount;

	TelecomPayConfirmListener(Context context, int needed, int price, int payType, int payAmount) {
		this.context = context;
		this.needed = needed;
		this.price = price;
		this.payType = payType;
		this.payAmount = payAmount;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The second argument is fixed at 3 here, where the Unicom confirm listener passes 2.
		GameHelper.helper.purchase(payType, 3);
	}
}
