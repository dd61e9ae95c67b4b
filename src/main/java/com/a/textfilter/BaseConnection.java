/*
 * Abstract base for a server link: subclasses supply open, request, receive and close, and send
 * turns each request's reply into an entry in the shared messages list. Callers therefore read
 * replies from that list, not from the return value of send.
 */
package com.a.textfilter;

import android.util.Log;

import java.util.Vector;

public abstract class BaseConnection {
	public String host;
	public int port;
	/**
	 * Inbound replies and disconnect markers, appended by send and by the heartbeat loop.
	 */
	Vector messages = new Vector();
	public boolean connected = false;
	private boolean asynchronous = true;
	public boolean reconnectable = true;
	public int type;
	public long lastTime = 0L;

	abstract String request(String message);

	/**
	 * A null reply means the link broke, so the connection is closed and a 175 marker with type=2
	 * is queued in its place. An empty reply adds nothing.
	 */
	public final void send(String message) {
		String response = this.request(message);
		if (response == null) {
			Log.v("connServer", "disConn");
			this.connected = false;
			this.close();
			this.messages.add("175&type=2&msg=连接中断");
		} else if (response.length() > 0) {
			this.messages.add(response);
		}

	}

	abstract String receive();

	public final void setAsync(boolean async) {
		this.asynchronous = true;
		if (this.asynchronous && !this.reconnectable) {
			this.asynchronous = false;
		}

	}

	public final boolean isAsync() {
		return this.asynchronous;
	}

	public abstract boolean open();

	public boolean isConnected() {
		return this.connected;
	}

	abstract void close();
}
