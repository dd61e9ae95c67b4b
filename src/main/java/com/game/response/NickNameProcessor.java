/*
 * Handles reply 70 to a nickname change. On success the name kept by NickNameRequest becomes the
 * account's uname and is saved; otherwise the listener gets code 1 with msg.
 */
package com.game.response;

import android.content.Context;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;

public final class NickNameProcessor extends MessageProcessor implements ItemFilter {

	public NickNameProcessor(ResultListener listener,Context context) {
		super(listener,context);
	}
	@Override
	public final boolean accept(QueryStringParser r) {
		boolean accepted = true;
		switch (r.getLeadingInt()) {
		case 70:
			int result = r.getInt("ok");
			String errinfo = r.getString("msg");
			if(result == 1){//更改成功
				if(listener != null)
					listener.onResult(0,"");
				// Takes the name from the static field, so a second change request sent before
				// this reply would replace it.
				GlobalConfig.getInstance().getAccount().uname = NickNameRequest.nickname;
				GlobalConfig.getInstance().saveAccount();
			}else{
				if(listener != null)
					listener.onResult(1,errinfo);
			}
			break;
		default:
			accepted = false;
		}
		return accepted;
	}


	@Override
	public final boolean equals(Object o) {
		return o instanceof NickNameProcessor;
	}
}
