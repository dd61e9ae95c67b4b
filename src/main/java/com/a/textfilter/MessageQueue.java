package com.a.textfilter;

import java.util.Vector;

/**
 * 
 * 消息队列
 * 
 */

public final class MessageQueue {
	
	public Vector queue = new Vector();
	public Vector buffer;
	long lastAttempt;
	private final long minInterval = 3000L;
	long interval = this.minInterval;
	long lastSendTime = 0L;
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

	public final void flush() {
		
		boolean needSaveSendTime = false;
		
		for(int i=0;i<source.messages.size();i++){
			Vector buffer = this.buffer;
			String str1 = (String)source.messages.elementAt(i);
			if (str1 != null && str1.length() != 0) {
				String str2 = "|";
				int j = str2.length();
				int k = 0;
				// Skips empty pieces, so "a||b" yields a and b.
				while (k < str1.length()) {
					int m = str1.indexOf(str2, k);
					String str4;
					if (m == -1) {
						str4 = str1.substring(k);
						if (str4.length() > 0)
							buffer.addElement(str4);
						break;
					}
					// A separator at position 0 is only skipped; this check uses m > 0, not m > k.
					if (m > 0) {
						str4 = str1.substring(k, m);
						if (str4.length() > 0)
							buffer.addElement(str4);
					}
					k = m + j;
				}

			}
			
			// Drains the buffer fully for every message, so the buffer is empty between messages.
			while (this.buffer.size() > 0) {
				String pkg = (String) this.buffer.elementAt(0);
				
				
				// Packets starting "175&type=6" do not update lastSendTime; any other packet does.
				if (pkg.startsWith("175&type=6") != true) {
					needSaveSendTime = true;
				}
				
				if(GlobalConfig.getInstance() != null)
					GlobalConfig.getInstance().getStatistics().dispatch(pkg);
				
				this.buffer.remove(pkg);
			}
			
		}
		
		if (needSaveSendTime) {
			this.lastSendTime = System.currentTimeMillis();
		}

		// All messages are cleared after processing, including null or empty ones.
		this.source.messages.clear();
	}

	public final void start() {
		// A new thread is started only when none exists or started is false; started is never
		// reset here, so a repeat call does nothing.
		if ((this.thread == null) || (!this.started)) {
			this.started = true;
			this.thread = new Thread(this.task);
			this.thread.start();
		}
	}

}
