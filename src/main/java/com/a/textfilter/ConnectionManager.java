/*
 * Manages the single server link kept in holder and routes traffic in both directions. Outbound,
 * each send variant queues the message on the holder's MessageQueue when a live connection to host
 * exists. Otherwise it starts a ConnectTask thread, which runs connect() under this object's lock
 * and then queues the message. connect() opens the socket on a ConnectorTask thread and waits for
 * its result. Inbound, dispatch posts each message to handler, where MessageHandler offers it
 * first to messageProcessor, then to the processors list, then to the global dispatcher.
 */
package com.a.textfilter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConnectionManager {
	public String host = "203.0.113.10";
	public String port = "29999";
	public String appId = "85";
	/**
	 * Filters tried in order by MessageHandler; replaceProcessor keeps at most one equal entry.
	 */
	ArrayList processors = new ArrayList();
	public ItemFilter messageProcessor;
	/**
	 * Built with the default Handler constructor, so messages are handled on the looper of the
	 * thread that creates this manager.
	 */
	Handler handler = new MessageHandler(this);
	private ConnectionHolder holder = new ConnectionHolder();

	/**
	 * Drops every entry equal to processor and then appends it, so re-adding an existing filter
	 * moves it to the end of the order.
	 */
	private void replaceProcessor(ItemFilter processor) {
		ArrayList removed = new ArrayList();
		Iterator iterator = this.processors.iterator();

		while (iterator.hasNext()) {
			ItemFilter existing = (ItemFilter) iterator.next();
			if (existing.equals(processor)) {
				removed.add(existing);
				Log.v("addThisMessageProcessor", "remove:" + existing);
			}
		}

		this.processors.removeAll(removed);
		this.processors.add(processor);
	}

	/**
	 * Compares the host only, not the port. Any exception, such as a null host on the connection,
	 * counts as not connected.
	 */
	private boolean checkConnection(String targetHost) {
		boolean connected = false;

		try {
			if (holder != null && holder.connection != null && holder.connection.host.equals(targetHost)) {
				connected = holder.connection.isConnected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return connected;
	}

	/**
	 * The worker is built lazily around the current connection and started once; HeartbeatTask
	 * then sends the entries of its queue in order.
	 */
	void queueMessage(String message) {
		try {
			if (holder.worker == null) {
				holder.worker = new MessageQueue(holder.connection);
			}

			if (!holder.worker.started) {
				holder.worker.start();
			}

			holder.worker.queue.add(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void addProcessor(ItemFilter processor) {
		this.replaceProcessor(processor);
	}

	/**
	 * Clearing worker and marking it stopped ends its HeartbeatTask loop and makes the next
	 * queueMessage build a fresh worker. The connection reference itself is kept.
	 */
	public final void stopConnection(boolean clearProcessors) {
		try {
			ConnectionHolder connHolder = this.holder;
			Log.v("connServer", "stopConn");
			if (connHolder.connection != null) {
				connHolder.connection.close();
			}

			if (connHolder.worker != null) {
				connHolder.worker.started = false;
			}

			connHolder.worker = null;
			if (clearProcessors) {
				Log.v("conn", "clearMessageProcessor");
				this.processors.clear();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

	}

	public final boolean connect() {
		int result = 0;

		ConnectionHolder connHolder;
		label70:
		{
			// A live connection to this host is kept for the reuse branch below; any other is stopped.
			if (!this.checkConnection(this.host))
				this.stopConnection(false);
			int portNumber = AppUtils.parseIntSafe(this.port);

			try {
				connHolder = this.holder;

				String hst = this.host;


				// The link is reused only when it is live and matches host, port and type 2;
				// result 1 then skips opening a new socket.
				if (connHolder.connection != null) {
					if (connHolder.connection.connected && connHolder.connection.host.equals(hst) && connHolder.connection.port == portNumber && connHolder.connection.type == 2
							) {
						result = 1;
						break label70;
					}

					if (connHolder.connection.connected) {
						connHolder.connection.close();
					}
				}
				connHolder.connection = null;
				connHolder.worker = null;
				// -1 marks the attempt as pending, so the poll below cannot read a stale result.
				connHolder.result = -1;
				(new Thread(new ConnectorTask(connHolder, 2,hst, portNumber))).start();

				int attempts = 0;

				// Polls every 500 ms for at most 80 rounds, about 40 s in all. If no result
				// arrives, result stays 0 and connect returns false.
				while (attempts < 80) {
					if (connHolder.result >= 0) {
						result = connHolder.result;
						break;
					}

					try {
						Thread.sleep(500L);
					} catch (Exception e) {
						e.printStackTrace();
					}

					++attempts;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (result == 0) {
			Log.v("conn", "connResult Nok");
		} else {
			Log.v("conn", "connResult ok");
		}

		return result == 0 ? false : true;
	}

	public final void send(String message) {
		if (!this.checkConnection(this.host)) {
			ConnectTask task = new ConnectTask(this);
			task.message = message;
			(new Thread(task)).start();
		} else {
			this.queueMessage(message);
		}

	}

	/**
	 * A null processor keeps the previous messageProcessor in place.
	 */
	public final void sendWithProcessor(String message, ItemFilter processor) {
		if (processor != null) {
			this.messageProcessor = processor;
		}

		if (!this.checkConnection(this.host)) {
			ConnectTask task = new ConnectTask(this);
			task.message = message;
			(new Thread(task)).start();
		} else {
			this.queueMessage(message);
		}

	}

	/**
	 * Unlike sendWithProcessor, this adds the filter to the processors list instead of replacing
	 * messageProcessor.
	 */
	public final void sendRegistering(String message, ItemFilter processor) {
		this.replaceProcessor(processor);
		if (!this.checkConnection(this.host)) {
			ConnectTask task = new ConnectTask(this);
			task.message = message;
			(new Thread(task)).start();
		} else {
			this.queueMessage(message);
		}

	}

	public final boolean dispatch(String message) {
		boolean result = true;
		// The prefix includes the ampersand, so 9&... matches but 90&... does not. A matching
		// message sets paused and queues an 8 reply before the message is posted.
		if (message.startsWith("9&")) {
			GlobalConfig.getInstance().paused = true;
			this.queueMessage("8");
		}

		Message handlerMessage = new Message();
		handlerMessage.getData().putString("msg", message);
		this.handler.sendMessage(handlerMessage);
		// Every message is posted to the handler either way; only the return value differs. It is
		// false for the 4&, 2&, 108&, 16& and 109& prefixes and true for all others.
		if (message.startsWith("4&")) {
			result = false;
		} else if (message.startsWith("2&")) {
			result = false;
		} else if (message.startsWith("108&")) {
			result = false;
		} else if (message.startsWith("16&")) {
			result = false;

		}
		else if (message.startsWith("109&")) {
			result = false;
		}
		return result;
	}
}
