package com.zentezo.demo;

import android.app.Activity;

import com.zenvafen.billing.MessageHandler;

/**
 * The SMS purchase demo's result handler: the billing MessageHandler, which keeps the init result (msg 10000).
 */
public class IAPHandler extends MessageHandler {
	public IAPHandler(Activity activity) {
		// All handling is inherited; the activity goes to the billing MessageHandler unchanged.
		super(activity);
	}
}
