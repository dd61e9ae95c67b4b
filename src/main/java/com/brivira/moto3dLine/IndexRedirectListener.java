/*
 * Dialog button handler that ends the current screen, opens the index screen and then destroys the
 * GlobalConfig instance.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.a.textfilter.GlobalConfig;

final class IndexRedirectListener implements
		android.content.DialogInterface.OnClickListener {
	final Context context;

	IndexRedirectListener(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((Activity) this.context).finish();
		Intent intent = new Intent();
		intent.setClass(this.context, index.class);
		this.context.startActivity(intent);
		GlobalConfig.getInstance().destroy();
	}
}
