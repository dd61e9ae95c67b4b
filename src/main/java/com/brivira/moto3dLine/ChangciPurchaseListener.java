/*
 * Handles tagged purchase results on the room list; only tag 72:1 with code 0 acts, refreshing the
 * player info.
 */
package com.brivira.moto3dLine;

import com.a.textfilter.ResultCallback;

final class ChangciPurchaseListener implements ResultCallback {
	final selectChangci changci;

	ChangciPurchaseListener(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void onResult(String tag, int code, String msg) {
		if (tag.equals("72:1")) {
			if (code == 0) {
				this.changci.updateInfo();
			}
		} else if (tag.equals("72:2")) {
		} else if (tag.equals("72:3")) {
		}

		// Outside the tag checks, so the loading dialog closes for every tag and code.
		this.changci.loadingDialog.dismiss();
	}
}
