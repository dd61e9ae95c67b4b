/*
 * Handles the registration reply (code 120). On ok=1 it passes the whole reply to
 * LoginResponseHandler with the isPrior flag and then reports 0; on failure it reports 1 with
 * errinfo. Replies with other codes return false and are left for other processors.
 */
package com.game.response;

import android.content.Context;

import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;

/**
 * Handles the registration reply (120): on success the new account is stored as at login.
 */
public final class RegistrationHandler extends MessageProcessor implements ItemFilter {
	/**
	 * Passed on to LoginResponseHandler unchanged.
	 */
	boolean isPrior;

	public RegistrationHandler(ResultListener listener, Context context, boolean prior) {
		super(listener, context);
		isPrior = prior;
	}

	@Override
	public final boolean accept(QueryStringParser r) {
		if (r.getLeadingInt() != 120) {
			return false;
		}
		if (r.getInt("ok") == 1) {
			new LoginResponseHandler(r, isPrior).applyLoginResult();
			if (listener != null)
				listener.onResult(0, "");
		} else if (listener != null) {
			listener.onResult(1, r.getString("errinfo"));
		}
		return true;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof RegistrationHandler;
	}
}
