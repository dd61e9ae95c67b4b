/*
 * Performs a single HTTP GET and returns the response body as a string, or null on a non-200
 * status, any error or a non-http URL. openConnection builds the connection with fixed timeouts
 * and headers, optionally rewriting the URL to go through a gateway, and fetch reads the body.
 */
package com.zenvafen.billing;

import android.net.Uri;

import com.gamelib.online.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {
	private String url;
	private boolean useProxy;
	/**
	 * In milliseconds, applied separately to connecting and to reading.
	 */
	public final int timeout = 15000;
	private boolean cancelled = false;
	private HttpURLConnection connection;

	public HttpFetcher(String url) {
		this.url = url;
	}

	public String proxyHost = "";
	public String proxyPort = "80";
	public String proxyPath = "";

	Uri apnUri = Uri.parse("content://telephony/carriers/preferapn");

	private HttpURLConnection openConnection(String url) {
		HttpURLConnection cn = null;
		try {
			URL u = new URL(url);
			if (useProxy) {
				if (url.startsWith("http://")) {
					url = url.substring(7);
				}
				boolean hostPort = url.indexOf(":") >= 0 ? true : false;
				if (hostPort) {
					int colonIndex = url.indexOf(":");
					int slashIndex = url.indexOf("/");
					proxyHost = url.substring(0, colonIndex);
					proxyPort = url.substring(colonIndex + 1, slashIndex);
					proxyPath = url.substring(slashIndex + 1);
				} else {
					int slashIndex = url.indexOf("/");
					proxyHost = url.substring(0, slashIndex);
					proxyPath = url.substring(slashIndex + 1);
				}
				// Send the request through the WAP gateway; the real host goes in X-Online-Host
				u = new URL("http://" + "10.0.0.172" + ":" + "80" + "/" + proxyPath);
			}
			cn = (HttpURLConnection) u.openConnection();
			cn.setConnectTimeout(timeout);
			cn.setReadTimeout(timeout);
			cn.setRequestMethod("GET");
			cn.setRequestProperty("Accept", "text/xml");
			cn.setRequestProperty("Accept-Language", "zh-CN");
			cn.setRequestProperty("Charset", "UTF-8");
			if (useProxy) {
				cn.setRequestProperty("X-Online-Host", proxyHost + ":"
						+ proxyPort);
			}
		} catch (Exception e) {
			// Callers get null instead of an exception when the URL or the connection setup fails.
			cn = null;
			e.printStackTrace();
		}
		return cn;
	}

	public final String fetch() {
		String result = null;
		if (this.url.toLowerCase().startsWith("http://")) {
			connection = openConnection(this.url);
			try {
				// A null connection makes this throw, and the catch below turns that into a null
				// result.
				int state = connection.getResponseCode();
				if (state == HttpURLConnection.HTTP_OK && !this.cancelled) {
					InputStream inputStream = connection.getInputStream();
					StringBuffer response = new StringBuffer(500);
					byte[] buffer = new byte[1024];
					int count = 0;
					while ((count = inputStream.read(buffer)) > 0) {
						// Each chunk is decoded with the platform default charset.
						response.append(new String(buffer, 0, count));
					}
					result = response.toString();
					Logger.info("Connect_response", result);
				}
			} catch (Exception e) {
				result = null;
				e.printStackTrace();
			}
		}
		return result;
	}
}
