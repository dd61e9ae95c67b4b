/*
 * Click handler for the room-list screen: each recognised view id opens another screen, shows a
 * dialog, or sets the chosen room index and enters that room.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;

import com.melvero.motuo.R;

final class ChangciClickListener implements
		android.view.View.OnClickListener {
	final selectChangci changci;
	Intent intent;

	ChangciClickListener(selectChangci changci) {
		super();
		this.changci = changci;
		this.intent = new Intent();
	}

	@Override
	public final void onClick(View v) {
		// Set on every click, before the id is checked, so any screen opened below records this
		// screen as its origin.
		GameConfig.fromScreen = 3;
		switch (v.getId()) {
		case R.id.login_back:
			selectChangci.confirmExit(this.changci.context);
			break;
		case R.id.reg_uface:
			this.changci.finish();
			// The one Intent field is reused across clicks; setClass replaces the target left by
			// an earlier click.
			this.intent.setClass(this.changci,
					player_info.class);
			this.changci.startActivity(this.intent);
			break;
		case R.id.shop_but:
			this.changci.finish();
			this.intent.setClass(this.changci, ShopActivity.class);
			this.changci.startActivity(this.intent);
			break;
		case R.id.choujiang:
			this.changci.lottery.show();
			break;
		case R.id.paihangs:
			this.changci.finish();
			this.intent.setClass(this.changci, ranlist.class);
			this.changci
					.startActivity(this.intent);
			break;
		case R.id.cc1:
			GameConfig.selectedChangci = 0;
			this.changci.enterChangci();
			break;
		case R.id.cc2:
			GameConfig.selectedChangci = 1;
			this.changci.enterChangci();
			break;
		case R.id.cc3:
			GameConfig.selectedChangci = 2;
			this.changci.enterChangci();
			break;
		case R.id.msg_pop:
			selectChangci.showMessages();
			break;
		case R.id.xuanxiang:
			this.changci.showMenu();
			break;
		}

		// Runs after the switch for every view: a non-null, non-empty tag is parsed into a room
		// index and entered, so tagged views need no case above.
		Object scid = v.getTag();
		if ((scid != null) && (!scid.equals(""))) {
			GameConfig.selectedChangci = NumberParser.parse(scid.toString());
			this.changci.enterChangci();
		}
	}
}
