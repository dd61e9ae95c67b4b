package com.melvero.motuo;

import android.app.Activity;
import android.widget.Toast;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ResultCallback;
import com.game.response.GameRequests;

/** The track select's exchange: asks the game server to exchange gold for game money. */
public class GoldExchange implements ResultCallback {
	private final Activity activity;

	public GoldExchange(Activity activity) {
		this.activity = activity;
	}

	/** amount: gold to exchange; not a number counts as 0. Without an online login there is no server to ask. */
	public void request(String amount) {
		if (GlobalConfig.getInstance() == null) {
			Toast.makeText(activity, "兑换需要联网登录.", Toast.LENGTH_SHORT).show();
			return;
		}
		int gold;
		try {
			// amount must not be null: trim throws before the parse. A negative number is sent as
			// it is.
			gold = Integer.parseInt(amount.trim());
		} catch (NumberFormatException e) {
			gold = 0;
		}
		GameRequests.sendBuyDjb(gold, this);
	}

	@Override
	public void onResult(String env, final int errorCode, final String data) {
		// Toasts are shown on the UI thread whichever thread delivers the result.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// On failure the server's data text is the message.
				Toast.makeText(activity, errorCode == 0 ? "兑换成功！" : data, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
