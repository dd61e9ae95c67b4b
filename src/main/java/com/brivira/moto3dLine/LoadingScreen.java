/*
 * Each instance keeps at most one dialog, since every show dismisses the previous one first. open
 * then builds a title-less, non-cancelable Dialog around the new content. show and showView
 * inflate a layout at a fixed pixel size, while showMessage and show(String) wrap the text in a
 * padded TextView sized to its content.
 */
package com.brivira.moto3dLine;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * Popup helper: shows an inflated layout at a given size, or a short message, in a borderless dialog.
 * The shown view is held under both names its callers use.
 */
public class LoadingScreen {
	public View layout;
	public View view;
	Dialog dialog;

	public void show(Context context, int layoutId, int width, int height) {
		dismiss();
		layout = LayoutInflater.from(context).inflate(layoutId, null);
		view = layout;
		open(context, layout, width, height);
	}

	public void showView(Context context, int layoutId, int width, int height) {
		show(context, layoutId, width, height);
	}

	public void showMessage(Context context, String message) {
		dismiss();
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(30, 20, 30, 20);
		layout = text;
		view = text;
		open(context, text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void show(Context context, String message) {
		showMessage(context, message);
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so isShowing reports false afterwards.
		dialog = null;
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	private void open(Context context, View content, int width, int height) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content, new ViewGroup.LayoutParams(width, height));
		// Back and outside taps cannot close the dialog, so the callers must call dismiss.
		dialog.setCancelable(false);
		dialog.show();
		// Sets the shown window to the same width and height that were given to the content.
		dialog.getWindow().setLayout(width, height);
	}
}
