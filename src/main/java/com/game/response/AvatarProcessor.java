/*
 * Handles reply 111, which reports an avatar change. A non-negative imgidx is reported as success
 * and then stored and saved as the account's avatar index. A negative one is reported as failure
 * with a message. Any other leading code is left unaccepted.
 */
package com.game.response;

import android.content.Context;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;
import com.a.textfilter.ResultCallback;

public final class AvatarProcessor extends MessageProcessor implements ItemFilter {

	public AvatarProcessor(ResultCallback callback) {
		super(callback);
	}
	
	public AvatarProcessor(ResultListener listener,Context context) {
		super(listener,context);
	}
	@Override
	public final boolean accept(QueryStringParser r) {
		boolean accepted = true;
		switch (r.getLeadingInt()) {
		case 111:
			int result = r.getInt("imgidx");//从零开始
			// The listener and event run before the index is stored, so code reading the account
			// inside onResult still sees the old value.
			if(result >= 0){
				if(listener != null)
					listener.onResult(0,"");
				dispatchEvent("111", 0, "");
				GlobalConfig.getInstance().getAccount().imgIndex = result;
				GlobalConfig.getInstance().saveAccount();
			}else{
				if(listener != null)
					listener.onResult(1,"头像不存在！");
				dispatchEvent("111", 1, "头像不存在！");
			}
			break;
		default:
			accepted = false;
		}
		return accepted;
	}


	@Override
	public final boolean equals(Object o) {
		return o instanceof AvatarProcessor;
	}
}
