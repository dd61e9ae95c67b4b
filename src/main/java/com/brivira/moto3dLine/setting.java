package com.brivira.moto3dLine;

import com.melvero.motuo.R;

/**
 * Settings screen opened from the room menu and the main menu, on the events screen's layout.
 */
public class setting extends Activities {
	/**
	 * This screen's text is the app name.
	 */
	String text() {
		return getString(R.string.app_name);
	}
}
