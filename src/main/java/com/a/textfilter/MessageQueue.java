/*
 * Drains the text messages queued on a BaseConnection, splits each on "|" into non-empty packets,
 * and passes every packet, in order, to the global connection manager's dispatch. When done, flush
 * empties the connection's messages Vector and stamps lastReceiveTime if any packet did not start
 * with "175&type=6". start launches one background thread running a HeartbeatTask built around
 * this queue; while started is true and a thread exists, later calls do nothing.
 */
package com.a.textfilter;

import java.util.Vector;

/**
 * 
 * 消息队列
 * 
 */

public final class MessageQueue {
	
	public Vector queue = new Vector();
	/**
	 * Holds the packets split from the current message; each is removed after dispatch, so it is
	 * empty between messages.
	 */
	public Vector buffer;
	long lastAttempt;
	private final long minInterval = 3000L;
	long interval = this.minInterval;
	long lastReceiveTime = 0L;
	BaseConnection source;
	public boolean started;
	long maxInterval = 60000L;
	private Thread thread;
	private Runnable task = new HeartbeatTask(this);

	public MessageQueue(BaseConnection connection) {
		this.source = connection;
		this.lastAttempt = 0L;
		interval = minInterval;
		
		buffer = new Vector();
	}

	/**
	 * For example, "a||b|" yields packets a and b, since empty pieces are not added.
	 */
	public final void flush() {
		
		boolean received = false;
		
		for(int i=0;i<source.messages.size();i++){
			String message = (String)source.messages.elementAt(i);
			if (message != null && message.length() != 0) {
				String separator = "|";
				int separatorLength = separator.length();
				int start = 0;
				while (start < message.length()) {
					int end = message.indexOf(separator, start);
					String piece;
					if (end == -1) {
						piece = message.substring(start);
						if (piece.length() > 0)
							buffer.addElement(piece);
						break;
					}
					// A separator at position 0 is only skipped; this check uses end > 0, not end > start.
					if (end > 0) {
						piece = message.substring(start, end);
						if (piece.length() > 0)
							buffer.addElement(piece);
					}
					start = end + separatorLength;
				}

			}
			
			while (this.buffer.size() > 0) {
				String pkg = (String) this.buffer.elementAt(0);
				
				
				// Packets starting "175&type=6" do not update lastReceiveTime; any other packet does.
				if (pkg.startsWith("175&type=6") != true) {
					received = true;
				}
				
				if(GlobalConfig.getInstance() != null)
					GlobalConfig.getInstance().getConnectionManager().dispatch(pkg);
				
				this.buffer.remove(pkg);
			}
			
		}
		
		if (received) {
			this.lastReceiveTime = System.currentTimeMillis();
		}

		this.source.messages.clear();
	}

	public final void start() {
		if ((this.thread == null) || (!this.started)) {
			this.started = true;
			this.thread = new Thread(this.task);
			this.thread.start();
		}
	}

}
