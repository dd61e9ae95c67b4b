package com.game.response;

/**
 * 聊天: holds the chat window that is open, if any; chat lines (code 6) are shown only there.
 */
public final class ChatManager {
	private static ChatManager instance;
	/** The open chat; null while no chat is open. */
	private Object currentChat;

	public static ChatManager getInstance() {
		// Created on the first call and kept for the rest of the process.
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	public final Object getCurrentChat() {
		return currentChat;
	}
}
