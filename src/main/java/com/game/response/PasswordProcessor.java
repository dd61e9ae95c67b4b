/*
 * Handles the reply to changePassword. accept ignores anything but code 70 type 2. On ok=1 it
 * copies the password staged in AccountRequests.password into the account and saves it, then
 * reports 0; otherwise it reports 1 with the server's msg. Returning true marks the message as
 * handled.
 */
package com.game.response;

import android.content.Context;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;

/**
 * Handles the password change reply (70 type 2); the new password is kept in the account.
 */
public final class PasswordProcessor extends MessageProcessor implements ItemFilter {

	public PasswordProcessor(ResultListener listener, Context context) {
		super(listener, context);
	}

	@Override
	public final boolean accept(QueryStringParser r) {
		if (r.getLeadingInt() != 70 || r.getInt("type") != 2) {
			return false;
		}
		if (r.getInt("ok") == 1) {
			GlobalConfig.getInstance().getAccount().password = AccountRequests.password;
			GlobalConfig.getInstance().saveAccount();
			if (listener != null)
				listener.onResult(0, "");
		} else if (listener != null) {
			listener.onResult(1, r.getString("msg"));
		}
		return true;
	}

	/**
	 * Any two PasswordProcessors are equal, whatever their listener.
	 */
	@Override
	public final boolean equals(Object o) {
		return o instanceof PasswordProcessor;
	}
}
