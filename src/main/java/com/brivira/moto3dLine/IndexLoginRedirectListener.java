package com.brivira.moto3dLine;

import android.content.Intent;
import android.widget.Toast;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.UserInfo;
import com.game.response.ResultListener;

/**
 * Login result on the main menu: a login (0, or 5 with an update on offer) enters the room list, a
 * failure shows the server's reason and opens login.
 */
final class IndexLoginRedirectListener implements ResultListener {
	final index activity;

	IndexLoginRedirectListener(index activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, String msg) {
		Intent intent = new Intent();
		// Code 5 also counts as logged in; the update offer does not stop entry to the room list.
		if (code == 0 || code == 5) {
			UserInfo account = GlobalConfig.getInstance().getAccount();
			this.activity.userNameView.setText(account.uname);
			this.activity.moneyView.setText(String.valueOf(account.gold));
			intent.setClass(this.activity, selectChangci.class);
		} else {
			Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
			intent.setClass(this.activity, login.class);
		}
		// Both outcomes start a new screen on top; the menu stays below.
		this.activity.startActivity(intent);
	}
}
