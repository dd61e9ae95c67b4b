/*
 * Maps each main-menu button id to starting a screen, the about popup or the exit dialog. One
 * Intent is reused, and its class is set again on each click. The about text joins four string
 * resources with newlines and is shown in activity.helper. The helper's view gets this listener
 * too, so the default branch closes it.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;

import com.melvero.motuo.Moto3DActivity;
import com.melvero.motuo.R;

/**
 * Dispatches the main menu's clicks by view id. A click on the about popup closes it.
 */
final class IndexClickListener implements View.OnClickListener {
	final index activity;
	Intent intent;

	IndexClickListener(index activity) {
		super();
		this.activity = activity;
		this.intent = new Intent();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.index_danji:
			// Single player: the race host opens offline.
			GameConfig.onlineMode = 0;
			this.intent.setClass(this.activity, Moto3DActivity.class);
			this.activity.startActivity(this.intent);
			break;
		case R.id.index_playmod:
			this.intent.setClass(this.activity, login.class);
			this.activity.startActivity(this.intent);
			break;
		case R.id.index_foot_paihang:
			this.intent.setClass(this.activity, ranlist.class);
			this.activity.startActivity(this.intent);
			break;
		case R.id.index_foot_shezhi:
			// Resetting fromScreen makes exitToMain on the settings screen just finish, without
			// reopening another screen.
			GameConfig.fromScreen = 0;
			this.intent.setClass(this.activity, setting.class);
			this.activity.startActivity(this.intent);
			break;
		case R.id.index_foot_bangzhu:
			// Same reset for help, so its back button returns to this menu.
			GameConfig.fromScreen = 0;
			this.intent.setClass(this.activity, help.class);
			this.activity.startActivity(this.intent);
			break;
		case R.id.index_foot_guanyu:
			this.activity.helper.showMessage(this.activity.context,
					this.activity.getString(R.string.about_title) + "\n"
					+ this.activity.getString(R.string.about_company) + "\n"
					+ this.activity.getString(R.string.about_version) + "\n"
					+ this.activity.getString(R.string.phone));
			// Lets a click on the popup itself reach the default branch below.
			this.activity.helper.view.setOnClickListener(this);
			break;
		case R.id.index_foot_tuichu:
			this.activity.showExitDialog();
			break;
		// Any other id is ignored unless it is the about popup's view.
		default:
			if (v == this.activity.helper.view) {
				this.activity.helper.dismiss();
			}
		}
	}
}
