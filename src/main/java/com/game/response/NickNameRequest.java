/*
 * Sends message 70 with the new name encoded, keeping the raw name in a static field for the reply
 * handler to store.
 */
package com.game.response;

import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;

public final class NickNameRequest {
	public static String nickname = "";
	/**
	 * 修改昵称
	 */
	public static void changeNickname(String nickname,ItemFilter listener){
		NickNameRequest.nickname = nickname;
		String msg = new StringBuilder()
			.append("70")
			.append("&type=1")
			.append("&m=2")
			.append("&n=")
			.append(LoginUtil.encodeValue(nickname)).toString();
		GlobalConfig.getInstance().getConnectionManager().sendWithProcessor(msg,listener);
	}
	/*** 换昵称 END ***/
	
}
