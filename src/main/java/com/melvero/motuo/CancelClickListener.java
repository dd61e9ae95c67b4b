/*
 * Dismisses the shared static MessageHandler.dialog, which must exist when the click arrives.
 */
package com.melvero.motuo;

import android.view.View;

/** Closes the menu prompt. */
class CancelClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MessageHandler.dialog.dismiss();
	}
}
