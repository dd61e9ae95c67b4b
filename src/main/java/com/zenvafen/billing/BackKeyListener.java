/*
 * Swallows the search key while the unlock dialog built in PayUtil is showing; returning true
 * marks the event as handled.
 */
package com.zenvafen.billing;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final PayUtil payUtil;

	BackKeyListener(PayUtil payUtil) {
		this.payUtil = payUtil;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {

			return true;
		} else {
			return false;
		}
	}
}
