/*
 * Sends requests to the server servlet as HTTP POSTs, using host, port, type and connected
 * inherited from BaseConnection. Each request call opens a fresh connection, writes the body,
 * reads the whole reply and closes everything, repeating while the reply is a redirect page.
 * Characters above 255 are sent as &#N; entities. Replies are cut to their first <p>...</p> block,
 * and numeric entities along with amp, lt and gt are decoded. receive always returns null.
 */
package com.a.textfilter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ServletConnection extends BaseConnection {

	HttpURLConnection connection;
	OutputStream requestStream = null;
	InputStream responseStream = null;

	public final boolean open() {
		connected = true;
		this.connection = null;
		try {
			this.connection = openConnection();
		} catch (Exception ex) {
			ex.printStackTrace();
			connected = false;
		}
		return connected;
	}

	public final void close() {
		connected = false;
		closeStreams();
	}

	final String receive() {
		return null;
	}

	/**
	 * Reads until end of stream; each 1024-byte chunk is turned into text separately with the
	 * default charset.
	 */
	private static String readResponse(InputStream responseStream, long len)
			throws IOException {
		StringBuffer receiver = new StringBuffer(500);
		byte[] readBuff = new byte[1024];
		int bytesRead = -1;
		while ((bytesRead = responseStream.read(readBuff)) > 0) {
			String resp = new String(readBuff, 0, bytesRead);
			receiver.append(resp);
		}
		return decodeHtml(receiver.toString());
	}

	private OutputStream writeRequestBody(String requestBody) throws IOException {
		try {
			int count = requestBody.length();
			OutputStream requestStream = this.connection.getOutputStream();
			for (int i = 0; i < count; i++) {
				char ch = requestBody.charAt(i);
				// Each char goes out as one byte through write(int), keeping its low 8 bits;
				// encodeHtml has already turned chars above 255 into entities.
				requestStream.write(ch);
			}
			return requestStream;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new IOException("2" + ex + ex.getMessage());
		}
	}

	private static String decodeHtml(String s) {
		if (s == null) {
			return "";
		}
		{
			StringBuffer result = new StringBuffer(50);
			int i1 = s.indexOf("<p>");
			int i2 = s.indexOf("</p>");
			// Only the text between the first <p> and a later first </p> is decoded when both
			// exist; otherwise the whole reply is decoded.
			if (i1 >= 0 && i2 > i1) {
				s = s.substring(i1 + 3, i2);
			}
			int i = 0;
			int count = s.length();
			while (i < s.length()) {
				if (s.startsWith("&#", i)) {
					int i3 = s.indexOf(";", i);
					// Example: &#20013; appends char 20013, and a non-numeric body such as x41 is
					// appended bare; an &# with no ; sets i3 past the end and drops the remaining
					// text.
					if (i3 < i + 2) {
						i3 = count + 1;
					}
					String sub = "";
					try {
						sub = s.substring(i + 2, i3);
						int nCharCode = Integer.parseInt(sub);
						char ch = (char) nCharCode;
						result.append(ch);
					} catch (Exception ex) {
						result.append(sub);
					}
					i = i3 > 0 ? i3 + 1 : count;
				} else if (s.startsWith("&", i)) {
					int i3 = s.indexOf(";", i);
					// Named entities other than amp, lt and gt are kept as written; an & with no
					// later ; copies the rest of the text with no closing ;.
					if (i3 < i + 2) {
						i3 = count;
					}
					try {
						String sub = s.substring(i + 1, i3);
						if (sub.equals("amp")) {
							result.append('&');
						} else if (sub.equals("lt")) {
							result.append('<');
						} else if (sub.equals("gt")) {
							result.append('>');
						} else {
							result.append("&" + sub + (i3 < count ? ";" : ""));
						}
						i = i3 > 0 ? i3 + 1 : count;
					} catch (Exception ex) {
						return s;
					}
				} else {
					char ch1 = s.charAt(i);
					result.append(ch1);
					i++;
				}
			}
			s = result.toString();
			return s;
		}
	}

	private static String encodeHtml(String s) {
		if (s == null) {
			return "";
		}
		{
			StringBuffer result = new StringBuffer(50);
			for (int i = 0; i < s.length(); i++) {
				char ch = s.charAt(i);
				// Example: a character with code 20013 becomes &#20013;, while chars up to 255
				// pass through unchanged.
				if (ch > 255) {
					result.append("&#");
					result.append(String.valueOf((int) ch));
					result.append(";");
				} else {
					result.append(ch);
				}
			}
			return result.toString();
		}
	}

	private void closeStreams() {
		if (this.requestStream != null) {
			try {
				this.requestStream.close();
			} catch (Exception ex) {
			}
			this.requestStream = null;
		}
		if (this.responseStream != null) {
			try {
				this.responseStream.close();
			} catch (Exception ex) {
			}
			this.responseStream = null;
		}
		if (this.connection != null) {
			try {
				this.connection.disconnect();
			} catch (Exception ex) {
			}
		}
		this.connection = null;
	}

	/**
	 * With type 1, the socket goes to the WAP proxy on port 80; in both cases, X-Online-Host names
	 * the real host and port. connect runs here, so failures surface from open or request.
	 */
	private HttpURLConnection openConnection() throws IOException {
		String address = "http://"
				+ (type == 1 ? "10.0.0.172:80" : (this.host + ":" + this.port))
				+ "/servlet/server.ServerServlet";
		URL url = new URL(address);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setConnectTimeout(4000);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("X-Online-Host", this.host + ":" + this.port);
		c.setRequestProperty("Connection", "close");
		if (type == 1) {
			c.setRequestProperty("accept", "text/vnd.wap.wml");
		} else {
			c.setRequestProperty("accept", "text/plain");
		}
		c.setRequestProperty("Content-Type", "application/octet-stream");
		c.connect();
		return c;
	}

	final String request(String reqString) {
		while (true) {
			// The account's uid and uiv are appended, but with &url= they are inserted before that
			// part; for example, a&url=b becomes a&uid=U&uiv=V&url=b. Requests beginning 120& or
			// 122& are sent without them.
			String encoded = encodeHtml(reqString + "&uid=" + GlobalConfig.getInstance().getAccount().uid
					+ "&uiv=" + GlobalConfig.getInstance().getAccount().uiv);
			String body;
			if (reqString.indexOf("&url=") >= 0) {
				String url = reqString.substring(0, reqString.indexOf("&url="));
				url += "&uid=" + GlobalConfig.getInstance().getAccount().uid
						+ "&uiv=" + GlobalConfig.getInstance().getAccount().uiv;
				url += reqString.substring(reqString.indexOf("&url="),
						reqString.length());
				body = encodeHtml(url);
			} else if (encoded.indexOf("122&") != 0 && encoded.indexOf("120&") != 0) {
				body = encoded;
			} else {
				body = encodeHtml(reqString);
			}
			// Streams and the connection from the previous attempt or call are closed before a new
			// connection replaces them.
			closeStreams();
			try {
				this.connection = openConnection();
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
			this.requestStream = null;
			try {
				this.requestStream = writeRequestBody(body);
			} catch (Exception ex) {
				ex.printStackTrace();
				closeStreams();
				return null;
			}
			this.responseStream = null;
			try {
				int statusCode = connection.getResponseCode();
				// A non-200 status leaves responseStream null; the read step then fails and
				// request returns null.
				if (statusCode == 200)
					this.responseStream = connection.getInputStream();
			} catch (Exception ex) {
				this.responseStream = null;
				ex.printStackTrace();
				closeStreams();
				return null;
			}

			String response = "";
			try {
				response = readResponse(responseStream,
						-1);
			} catch (Exception ex) {
				ex.printStackTrace();
				closeStreams();
				return null;
			}
			// 服务器返回重定向页面时重新发送请求
			if (response.indexOf("href=\"/servlet/server.ServerServlet") >= 0) {
				closeStreams();
			} else {
				closeStreams();
				return response;
			}
		}
	}

}
