/*
 * Keeps the dialog's phoneNumber in step with the input and shows a warning toast when the typed
 * digits look wrong.
 */
package com.a.prize;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class PhoneTextWatcher implements TextWatcher {

	PhoneTextWatcher(PhoneInputDialog dialog) {
		this.dialog = dialog;
	}

	final PhoneInputDialog dialog;

	/**
	 * 文本改变后执行
	 */

	@Override
	public void afterTextChanged(Editable s) {
		// 判断输入数字的开头三个字符是否正确，长度是否正确
		if (dialog.inputEdit.getText().toString().length() > 0) {

			// The outer length test keeps extractDigits from returning null here. Checks begin
			// only past three digits, so a partial prefix is not flagged. More than eleven digits
			// shows the error; otherwise the first three digits are checked, so "1391" passes and
			// "1201" warns.
			if (dialog.extractDigits(dialog.inputEdit.getText().toString())
					.length() > 3) {

				if (dialog.extractDigits(dialog.inputEdit.getText().toString())
						.length() > 11) {
					Toast.makeText(dialog.context, "手机号输入不正确！", Toast.LENGTH_SHORT)
							.show();

				} else {

					if (!dialog.isValidPrefix(""
							+ dialog
									.extractDigits(dialog.inputEdit.getText()
											.toString())))
						Toast.makeText(dialog.context, "手机号输入不正确！",
								Toast.LENGTH_SHORT).show();

				}

			}

		}

		// Moves the cursor to the end after each edit.
		dialog.inputEdit.setSelection(dialog.inputEdit.getText().length());
	}

	/**
	 * 文本改变前执行
	 */

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 文本改变时执行
	 */

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Stores the raw text, non-digits included, which onClick later validates as is.
		dialog.phoneNumber = dialog.inputEdit.getText().toString();
		dialog.inputEdit.setTextColor(Color.BLACK);
	}

}
