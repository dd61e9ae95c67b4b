package com.a.textfilter;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final MessageDispatcher owner;

	DialogDismissListener(MessageDispatcher MessageDispatcher_instance) {
		this.owner = MessageDispatcher_instance;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
