package com.game.response;

import com.a.textfilter.GlobalConfig;

/**
 * 聊天: sends chat lines (code 6) and holds the chat that is open, if any.
 */
public final class ChatManager {
	private static ChatManager instance;
	/** The uid of the player the open chat talks to; null while no chat is open. */
	private Object currentChat;

	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	public final Object getCurrentChat() {
		return currentChat;
	}

	public final void setCurrentChat(Object chat) {
		currentChat = chat;
	}

	/** 发送聊天 */
	public final void sendChat(String text, String toUid) {
		GlobalConfig.getInstance().getStatistics().send("6&text=" + text + "&touid=" + toUid);
	}
}
