/*
 * Shared slot: ConnectorTask fills connection and result (-1 pending, 0 failed, 1 open), and
 * connect() polls result.
 */
package com.a.textfilter;

public final class ConnectionHolder {
	public BaseConnection connection;
	int result = -1;

	MessageQueue worker;
}
