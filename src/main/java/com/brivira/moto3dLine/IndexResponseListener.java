package com.brivira.moto3dLine;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ResultCallback;
import com.a.textfilter.UserInfo;

/**
 * Item list replies on the main menu: "72:1" copies the item prices and counts and refreshes the
 * name and money lines.
 */
final class IndexResponseListener implements ResultCallback {
	final index activity;

	IndexResponseListener(index activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(String env, int errorCode, String data) {
		// Only an exact "72:1" with error code 0 is handled; other replies are ignored.
		if ("72:1".equals(env) && errorCode == 0) {
			this.activity.syncItemInfo();
			UserInfo account = GlobalConfig.getInstance().getAccount();
			this.activity.userNameView.setText(account.uname);
			this.activity.moneyView.setText(String.valueOf(account.gold));
		}
	}
}
