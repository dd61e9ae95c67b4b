/*
 * Click handler that only dismisses its dialog, whichever button was pressed.
 */
package com.melvero.motuo;

import android.content.DialogInterface;

/** Declines the offer. */
class UnicomPayCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
