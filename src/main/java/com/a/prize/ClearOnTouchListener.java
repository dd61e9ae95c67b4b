/*
 * Empties the phone input field as soon as a finger touches it.
 */
package com.a.prize;

import android.view.MotionEvent;
import android.view.View;

final class ClearOnTouchListener implements View.OnTouchListener {

	ClearOnTouchListener(PhoneInputDialog dialog) {
		this.dialog = dialog;
	}

	final PhoneInputDialog dialog;

	/**
	 * 清空输入框
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			dialog.inputEdit.setText("");

		}
		// Returning false leaves the event unconsumed, so the EditText still takes focus and
		// places the cursor.
		return false;
	}

}
