/*
 * Handles reply 105. When ok is "0", gamemoney and gold are stored on the account and code 0 is
 * dispatched with the server's msg. Any other value dispatches code 1 with that msg. No listener
 * call is made.
 */
package com.game.response;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.QueryStringParser;
import com.a.textfilter.ResultCallback;

public final class MoneyProcessor extends MessageProcessor implements ItemFilter {
	
	public MoneyProcessor(ResultCallback callback) {
		super(callback);
	}
	
	@Override
	public final boolean accept(QueryStringParser r) {
		// Get兑换金币
		boolean accepted = true;
		switch (r.getLeadingInt()) {
		case 105:
			String result = r.getString("ok");
			String message = r.getString("msg");
			// Success here is the string "0", unlike the 1 that other replies use.
			if(result.equals("0")){//Get兑换金币
				
				int money = r.getInt("gamemoney");
				GlobalConfig.getInstance().getAccount().gameMoney = money;
				
				money = r.getInt("gold");
				GlobalConfig.getInstance().getAccount().gold = money;
				dispatchEvent("105", 0, message);
			}else{
				dispatchEvent("105", 1, message);
			}
			break;
		default:
			accepted = false;
		}
		return accepted;
	}
	@Override
	public final boolean equals(Object o) {
		return o instanceof MoneyProcessor;
	}
}
