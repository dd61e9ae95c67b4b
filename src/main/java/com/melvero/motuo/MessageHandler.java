package com.melvero.motuo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.a.loading.ConfirmDialog;

/** Menu prompts posted from setScreen: 1 party pay on the track select, 1002 shop tip on car select. */
class MessageHandler extends Handler {
	/**
	 * The last prompt shown; each message replaces it.
	 */
	static ConfirmDialog dialog;

	MessageHandler() {
		// Main looper, so the dialogs are built on the UI thread whatever thread sends the
		// message.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			dialog = new ConfirmDialog(GameMenu.appContext, 0, "提示", "是否立即开启全部赛道?", "取消",
					GameMenu.cancelClickListener, "确定", GameMenu.confirmClickListener);
			dialog.show();
		} else if (msg.what == 1002) {
			// With an empty left label only the right button is visible.
			dialog = new ConfirmDialog(GameMenu.appContext, 0, "提示", "训练分足够时可在此购买更好的赛车.", "",
					GameMenu.cancelClickListener, "确定", GameMenu.cancelClickListener);
			dialog.show();
		}
	}
}
