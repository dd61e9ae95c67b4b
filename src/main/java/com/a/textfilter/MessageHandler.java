/*
 * Delivers each posted server message on the handler's thread. messageProcessor gets the first
 * chance, then each filter in processors in order until one accepts. Only if none accepts is the
 * message passed to GlobalConfig.dispatcher. Each filter receives a freshly built parser, and a
 * null message is ignored.
 */
package com.a.textfilter;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class MessageHandler extends Handler {
	final ConnectionManager manager;

	MessageHandler(ConnectionManager manager) {
		this.manager = manager;
	}

	public final void handleMessage(Message message) {
		String messageStr = message.getData().getString("msg");
		if (messageStr != null && (this.manager.messageProcessor == null || !this.manager.messageProcessor.accept(new QueryStringParser(messageStr)))) {
			boolean check = false;
			Iterator iterator = this.manager.processors.iterator();

			while (iterator.hasNext()) {
				ItemFilter itemFilter = (ItemFilter) iterator.next();
				if (itemFilter.accept(new QueryStringParser(messageStr))) {
					check = true;
					break;
				}
			}

			if (!check && GlobalConfig.dispatcher != null) {
				GlobalConfig.dispatcher.dispatch(new QueryStringParser(messageStr));
			}
		}

	}
}
