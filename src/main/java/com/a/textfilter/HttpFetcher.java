/*
 * Performs a blocking HTTP GET and returns the body as a string, or null for a non-http URL, a
 * non-200 status, a cancelled fetch or any error. When Wi-Fi is off and the preferred APN is a WAP
 * proxy, openConnection sends the request to that proxy's fixed address and carries the real host
 * and port in an X-Online-Host header. The proxy check is repeated on every fetch and uses the
 * context held by GlobalConfig, so that singleton must already exist.
 */
package com.a.textfilter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFetcher {
    private HttpURLConnection connection;
    private String url;
    public final int timeoutMs = 15000;
    private boolean cancelled = false;

    public String proxyHost = "";
    public String proxyPort = "80";
    public String proxyPath = "";
    private boolean useCmwapProxy;

    public HttpFetcher(String url) {
        this.url = url;
    }

    public String fetch() {
        String response = null;
        if (url.toLowerCase().startsWith("http://")) {
            useCmwapProxy = isCmwapProxy();
            connection = openConnection(url);
            try {
                int rescode = connection.getResponseCode();
                // Any status other than 200 leaves response null; body bytes are decoded with the
                // platform default charset.
                if (rescode == HttpURLConnection.HTTP_OK && ! cancelled ) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream received = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
                        received.write(buffer, 0, bytesRead);
                    }
                    response = new String(received.toByteArray());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return response;
    }

    private HttpURLConnection openConnection(String urlString) {
        HttpURLConnection c = null;
        try {
            URL url = new URL(urlString);
            if (useCmwapProxy) {
                if (urlString.startsWith("http://")) {
                    urlString = urlString.substring(7);
                }
                // Example: h:85/a.jsp?x=1 gives proxyHost h, proxyPort 85 and proxyPath a.jsp?x=1;
                // without a colon, proxyPort keeps its default of 80.
                boolean hasport = urlString.indexOf(":") >= 0 ? true : false;
                if (hasport) {
                    int i1 = urlString.indexOf(":");
                    int i2 = urlString.indexOf("/");
                    proxyHost = urlString.substring(0, i1);
                    proxyPort = urlString.substring(i1 + 1, i2);
                    proxyPath = urlString.substring(i2 + 1);
                } else {
                    int i = urlString.indexOf("/");
                    proxyHost = urlString.substring(0, i);
                    proxyPath = urlString.substring(i + 1);
                }
                // The request path is re-aimed at the proxy, while the original host and port
                // travel in X-Online-Host below.
                url = new URL("http://10.0.0.172:80/" + proxyPath);
            }
            c = (HttpURLConnection) url.openConnection();
            // Connecting and reading may each wait up to 15 seconds.
            c.setConnectTimeout(timeoutMs);
            c.setReadTimeout(timeoutMs);
            c.setRequestMethod("GET");
            c.setRequestProperty("Accept", "text/xml");
            c.setRequestProperty("Accept-Language", "zh-CN");
            c.setRequestProperty("Charset", "UTF-8");
            if (useCmwapProxy) {
                c.setRequestProperty("X-Online-Host", proxyHost + ":" + proxyPort);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When setup fails, null is returned, and fetch then also ends with a null result.
            c = null;
        }
        return c;
    }

    Uri apnUri = Uri.parse("content://telephony/carriers/preferapn");

    // wifi 未开启且首选 APN 为 cmwap 代理时返回 true
    private boolean isCmwapProxy() {
        WifiManager wifiManager = (WifiManager) GlobalConfig.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
        Cursor c = null;
        try {
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                return false;
            }
            // The preferred-APN row must list the proxy in either written form, port 80, the WAP
            // APN name and current equal to 1; any exception, such as a missing column, gives
            // false.
            c = GlobalConfig.getInstance().getContext().getContentResolver().query(apnUri, null, null, null, null);
            if (c.moveToFirst()) {
                String proxy = c.getString(c.getColumnIndex("proxy"));
                String apn = c.getString(c.getColumnIndex("apn"));
                String port = c.getString(c.getColumnIndex("port"));
                String current = c.getString(c.getColumnIndex("current"));
                if (proxy != null && current != null && (proxy.equals("10.0.0.172") || proxy.equals("010.000.000.172")) && port.equals("80") && apn.equals("cmwap") && current.equals("1")) {
                    return true;
                }
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }
}
