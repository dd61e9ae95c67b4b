package com.a.textfilter;

final class ConnectTask implements Runnable {
	String message;
	final ConnectionManager manager;

	ConnectTask(ConnectionManager manager) {
		this.manager = manager;
	}

	/**
	 * Reports failure as a 175 type 1 message; empty messages are not queued.
	 */
	public final void run() {
		// One task at a time, so a task that waited reuses the connection the one before opened.
		synchronized (this.manager) {
			if (!this.manager.connect()) {
				this.manager.dispatch("175&type=1&msg=" + GlobalConfig.networkErrorMessage);
			} else if (this.message != null && !this.message.equals("")) {
				this.manager.queueMessage(this.message);
				return;
			}
		}

	}
}
