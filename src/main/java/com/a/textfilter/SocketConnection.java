/*
 * Implements the server link over a TCP socket through DataInputStream and DataOutputStream, so
 * each message is one length-prefixed modified UTF-8 frame. open connects with timeouts, request
 * adds the account's uid and uiv to outgoing messages and reads a reply, and receive polls for one
 * unsolicited frame. close tears everything down and clears connected, which BaseConnection.send
 * and HeartbeatTask use to detect a lost link.
 */
package com.a.textfilter;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class SocketConnection extends BaseConnection {
	private Socket socket;
	DataOutputStream output = null;
	DataInputStream input = null;
	/**
	 * In milliseconds: this is the connect timeout, and doubled to 40000 it is the read timeout.
	 */
	int timeout = 20000;

	public SocketConnection() {
		super.reconnectable = true;
		super.setAsync(true);
	}

	public final boolean isConnected() {
		if(socket!=null&&!socket.isConnected()){
			super.connected = false;
		}
		return super.connected;
	}

	final String request(String message) {
		String response = null;
		if(socket!=null&&!socket.isConnected()){
			super.connected = false;
		}
		try {
			// An empty message only polls. In async mode it returns one frame if bytes are
			// waiting, or an empty string if not; otherwise it returns null.
			if (message == null || message.equals("")) {
				if (super.isAsync()) {
					response = this.input.available() > 0 ? this.input.readUTF() : "";
				}

				return response;
			}

			// The identity goes before the &url= part so that the url stays last. For example,
			// 30&a=1&url=x with uid 5 and uiv k becomes 30&a=1&uid=5&uiv=k&asy=1&url=x in async
			// mode.
			if (message.indexOf("&url=") >= 0) {
				String prefix = message.substring(0, message.indexOf("&url=")) + "&uid=" + GlobalConfig.getInstance().getAccount().uid + "&uiv=" + GlobalConfig.getInstance().getAccount().uiv;
				if (super.isAsync()) {
					prefix = prefix + "&asy=1";
				}

				message = prefix + message.substring(message.indexOf("&url="), message.length());
			} else if (message.indexOf("122&") != 0 && message.indexOf("120&") != 0) {
				message = message + "&uid=" + GlobalConfig.getInstance().getAccount().uid + "&uiv=" + GlobalConfig.getInstance().getAccount().uiv;
				if (super.isAsync()) {
					message = message + "&asy=1";
				}
			} else if (super.isAsync()) {
				message = message + "&asy=1";
			}

			// writeUTF throws for text whose encoded form exceeds 65535 bytes. That lands in the
			// generic catch, which closes the link and returns null.
			this.output.writeUTF(message);
			this.output.flush();
			// Synchronous mode blocks for the reply up to the read timeout. Async mode takes a
			// frame only if some bytes are already buffered, and readUTF may still wait for the
			// rest of that frame.
			if (!super.isAsync()) {
				response = this.input.readUTF();
			} else {
				response = this.input.available() > 0 ? this.input.readUTF() : "";
			}

			return response;
		} catch (EOFException e) {
			e.printStackTrace();
			close();
			super.connected = false;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			response = "";
			return response;
		} catch (Exception e) {
			Log.v("Connection", "error.exception" + e);
			e.printStackTrace();
			close();
		}

		return response;
	}

	final String receive() {
		// Null means nothing was waiting or the read failed; a failed read also closes the link.
		String received = null;
		try {
			if (this.input != null && this.input.available() > 0) {
				received = this.input.readUTF();
			}
		} catch (Exception e) {
			e.printStackTrace();
			close();
		}

		return received;
	}

	public final void close() {
		// connected is cleared first, so isConnected reports false even if a later step throws.
		// Each resource is released in its own try, so one failure does not skip the rest.
		super.connected = false;

		try {
			if (socket != null) {
				socket.shutdownInput();
				socket.shutdownOutput();
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.socket = null;

		try {
			if (this.output != null) {
				this.output.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.output = null;

		try {
			if (this.input != null) {
				this.input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.input = null;
	}

	public final boolean open() {
		// Set only once the streams are open, so a send that checks the link meanwhile finds it not
		// yet connected; the return value reflects the outcome.
		try {
			socket = new Socket();
			InetSocketAddress address = new InetSocketAddress(super.host, super.port);
			socket.connect(address, this.timeout);
			socket.setSoTimeout(this.timeout*2);

			// 16 KB, that is 16384 bytes, for both socket buffers.
			int bufferSize = 1024 * 16;
			socket.setReceiveBufferSize(bufferSize);
			socket.setSendBufferSize(bufferSize);
			socket.setKeepAlive(true);
			this.input = new DataInputStream(this.socket.getInputStream());
			this.output = new DataOutputStream(this.socket.getOutputStream());
			super.connected = true;
		} catch (Exception e) {
			e.printStackTrace();
			super.connected = false;
		}

		return super.connected;
	}
}
