/*
 * Callback for a message type, alone or with a map of data.
 */
package com.a.textfilter;

import java.util.HashMap;

/**
 * 
 * 消息监听
 * 
 */
public interface MessageListener {
	
	public abstract void onMessage(String type);

	public abstract void onMessageData(String type, HashMap data);

}
