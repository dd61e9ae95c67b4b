/*
 * Base for message handlers that keeps either a ResultCallback or a ResultListener, depending on
 * the constructor, and passes named events with a code and data to the callback, logging an error
 * instead when no callback was given.
 */
package com.game.response;

import android.content.Context;
import android.util.Log;

import com.a.textfilter.ResultCallback;

/**
 * 消息处理器
 */
public abstract class MessageProcessor {
	ResultCallback callback;
	ResultListener listener;

	public MessageProcessor(ResultCallback callback) {
		this.callback = callback;
	}

	public MessageProcessor(ResultListener listener, Context mContext) {
		this.listener = listener;
	}



	/**
	 * 派发事件
	 *
	 * @param key
	 * @param code
	 * @param data
	 */
	public final void dispatchEvent(String key, int code, String data) {
		if (this.callback != null) {
			this.callback.onResult(key, code, data);
		} else {
			Log.e("AMessageProcessor:error", key + "|doEvent=null");
		}
	}

}
