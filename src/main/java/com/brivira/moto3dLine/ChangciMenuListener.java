/*
 * Handles the room-list options menu: each recognised item closes the room list and opens another
 * screen, and the switch-account item also logs the player out.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;

import com.melvero.motuo.R;
import com.game.data.GameData;

final class ChangciMenuListener implements
		android.view.View.OnClickListener {
	final selectChangci changci;
	Intent intent;

	ChangciMenuListener(selectChangci changci) {
		super();
		this.changci = changci;
		this.intent = new Intent();
	}

	@Override
	public final void onClick(View v) {
		// These two lines run on every click, so the menu closes and the origin is recorded even
		// when no case matches the id.
		GameConfig.fromScreen = 3;
		this.changci.menuDialog.dismiss();
		switch (v.getId()) {
		case R.id.activities:
			this.changci.finish();
			this.intent.setClass(this.changci, Activities.class);
			this.changci
					.startActivity(this.intent);
			break;
		case R.id.shezhi:
			this.changci.finish();
			this.intent.setClass(this.changci, setting.class);
			this.changci
					.startActivity(this.intent);
			break;
		case R.id.bangzhu:
			this.changci.finish();
			this.intent.setClass(this.changci, help.class);
			this.changci
					.startActivity(this.intent);
			break;
		case R.id.kefu:
			this.changci.finish();
			this.intent.setClass(this.changci, kefu.class);
			this.changci
					.startActivity(this.intent);
			break;
		case R.id.qiehuan:
			this.changci.finish();
			// The logged-in flag and cached props are cleared before login starts, so the next
			// account begins without them.
			GameConfig.loggedIn = false;
			GameData.getInstance().clearProps();
			this.intent.setClass(this.changci, login.class);
			this.changci
					.startActivity(this.intent);
			break;
		}
	}
}
