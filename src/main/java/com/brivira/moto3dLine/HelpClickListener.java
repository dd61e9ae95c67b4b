package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;

import com.melvero.motuo.Moto3DTeachActivity;
import com.melvero.motuo.R;

/**
 * The back image leaves help; the tech image opens the teaching race, as the menu's help does.
 */
final class HelpClickListener implements View.OnClickListener {
	final help activity;

	HelpClickListener(help activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_back:
			this.activity.goBack();
			break;
		case R.id.tech:
			// The teaching race opens with playMode "online", as it does from the menu's help.
			GameConfig.playMode = "online";
			this.activity.startActivity(new Intent(this.activity, Moto3DTeachActivity.class));
			break;
		}
	}
}
