/*
 * Dialog key listener that consumes the search key by returning true; every other key returns
 * false and is handled as usual.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyBlocker implements
		android.content.DialogInterface.OnKeyListener {
	SearchKeyBlocker() {
		super();
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int key, KeyEvent event) {
		if (key == KeyEvent.KEYCODE_SEARCH) {
			return true;
		} else {
			return false;
		}
	}
}
