/*
 * Background job, started by the GlobalConfig constructor, that asks a configuration page for the
 * game server's connection settings and stores them in the ConnectionManager. It picks one entry
 * from a fixed list at random, keeps only its :port suffix and appends that to serverHost. On a
 * failed fetch, it keeps serverHost and sets a fixed port and appId. It stops without writing
 * anything if GlobalConfig was destroyed while the fetch ran.
 */
package com.a.textfilter;

import com.melvero.motuo.R;

import java.util.Random;

final class IpConfigLoader implements Runnable {
    final GlobalConfig owner;
    
    IpConfigLoader(GlobalConfig config) {
        this.owner = config;
    }

    public final void run() {
        GlobalConfig.appTag = "xo" + GlobalConfig.getInstance().appContext.getResources().getString(R.string.appID);
        String[] urls = new String[]{"203.0.113.1:85", "203.0.113.2:85", "203.0.113.3:85", "203.0.113.4:85", "203.0.113.5:85", "203.0.113.6:85", "203.0.113.7:85"};
        String host = urls[(new Random()).nextInt(urls.length)];
        host = GlobalConfig.serverHost + host.substring(host.indexOf(':'));
        String url = "http://" + host + "/android_ip_config.jsp?gameid=41&appID=" + GlobalConfig.appTag + "&version=200&minor_version=6";
        String response = (new HttpFetcher(url)).fetch();
        if (GlobalConfig.getInstance() == null) return;
        if (response == null) {
            GlobalConfig.getInstance().getConnectionManager().host = "203.0.113.2";
            GlobalConfig.getInstance().getConnectionManager().host = GlobalConfig.serverHost;
            GlobalConfig.getInstance().getConnectionManager().port = "29999";
            GlobalConfig.getInstance().getConnectionManager().appId = "85";
        } else {
            // With 10 prefixed, the parser reads only key=value pairs after the first &; a missing
            // key yields an empty string.
            QueryStringParser params = new QueryStringParser("10" + response);
            GlobalConfig.getInstance().getConnectionManager().host = params.getString("ip");
            GlobalConfig.getInstance().getConnectionManager().port = params.getString("port");
            GlobalConfig.getInstance().getConnectionManager().appId = params.getString("httpport");
        }
    }
}
