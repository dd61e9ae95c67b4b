/*
 * Click handler that starts a purchase through GameHelper.helper for the pay type given at
 * construction, whichever button was pressed.
 */
package com.melvero.motuo;

import android.content.Context;
import android.content.DialogInterface;

/** Unicom payment confirmed: paid through the payment facade. */
class UnicomPayConfirmListener implements DialogInterface.OnClickListener {
	private final int payType;
	private final String[] codes;
	private final int payAmount;
	private final String[] names;
	private final Context context;

	UnicomPayConfirmListener(int payType, String[] codes, int payAmount, String[] names, Context context) {
		this.payType = payType;
		this.codes = codes;
		this.payAmount = payAmount;
		this.names = names;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The second argument is fixed at 2 here, where the Telecom confirm listener passes 3.
		GameHelper.helper.purchase(payType, 2);
	}
}
