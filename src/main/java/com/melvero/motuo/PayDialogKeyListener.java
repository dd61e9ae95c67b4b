package com.melvero.motuo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back key closes the payment dialog without paying. */
class PayDialogKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Other keys return false; Back closes without any payment call.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		dialog.dismiss();
		return true;
	}
}
