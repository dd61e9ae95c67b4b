/*
 * Opens a connection on its own thread and publishes the outcome in the shared holder. It stores
 * the new connection with its host, port and type, then sets result to 1 on success or 0 on
 * failure, which ConnectionManager.connect polls.
 */
package com.a.textfilter;

final class ConnectorTask implements Runnable {
	final ConnectionHolder holder;
	final int type;
	final String host;
	final int port;

	ConnectorTask(ConnectionHolder holder, int requestedType, String host, int port) {
		this.holder = holder;
		this.type = 2;
		this.host = host;
		this.port = port;
	}

	public final void run() {
		if (this.type == 2) {
			holder.connection = new SocketConnection();
		} else {
			holder.connection = new ServletConnection();
		}

		holder.connection.type = this.type;
		holder.connection.host = this.host;
		holder.connection.port = this.port;
		if (holder.connection.open()) {
			holder.result = 1;
		} else {
			holder.result = 0;
		}

	}
}
