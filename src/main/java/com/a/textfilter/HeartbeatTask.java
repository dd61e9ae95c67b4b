/*
 * Runs the I/O loop of a MessageQueue on its own thread, every 40 ms while started is set. Each
 * round it reports receive timeouts, sends the head of the queue or an idle 8, reads one inbound
 * frame in async mode, and calls flush. When the connection drops, it adds a 175 marker with
 * type=3, stops, and flushes once more.
 */
package com.a.textfilter;

final class HeartbeatTask implements Runnable {
	final MessageQueue manager;

	HeartbeatTask(MessageQueue manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.lastReceiveTime = System.currentTimeMillis();
		long lastSent = 0L;

		while (manager.started) {
			if (manager.source.connected) {
				// Both gaps must exceed maxInterval, so lastAttempt limits timeout reports to one
				// per interval. The time value is in whole seconds: 50999 ms since the last
				// receive reports time=50.
				if (System.currentTimeMillis() - manager.lastReceiveTime > manager.maxInterval && System.currentTimeMillis() - manager.lastAttempt > manager.maxInterval) {
					manager.source.messages.add("175&type=6&msg=连接超时&time=" + ((System.currentTimeMillis() - manager.lastReceiveTime) / 1000L));
					manager.lastAttempt = System.currentTimeMillis();
				}

				try {
					if (!manager.queue.isEmpty()) {
						String message = (String) manager.queue.elementAt(0);
						manager.source.send(message);
						// The message is removed only after send returns, so an exception from
						// send leaves it at the head for the next round.
						manager.queue.removeElementAt(0);
						// lastSent also gates the idle 8 below. One goes out only when the queue
						// is empty, the account has a non-empty uiv, more than interval has passed
						// since the last send, and paused has been set by a 9& message.
						lastSent = System.currentTimeMillis();
					} else if (!GlobalConfig.getInstance().getAccount().uiv.equals("") && System.currentTimeMillis() - lastSent > manager.interval && GlobalConfig.getInstance().paused) {
						// idle heartbeat
						manager.source.send("8");
						lastSent = System.currentTimeMillis();
					}

					if (manager.source.isAsync()) {
						BaseConnection connection = manager.source;

						String received = connection.receive();
						connection.messages.add(received);
					}

					manager.flush();
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					Thread.sleep(40L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				manager.source.messages.add("175&type=3&msg=连接中断");
				manager.started = false;
				manager.flush();
				break;
			}
		}

		manager.started = false;
	}
}
