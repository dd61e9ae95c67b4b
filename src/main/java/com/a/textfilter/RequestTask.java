/*
 * Worker-thread job that fetches the URL and passes the response, or null, under key msg to the
 * owner's messageHandler for PasswordRecoveryHandler.
 */
package com.a.textfilter;

import android.os.Message;

final class RequestTask implements Runnable {
    final GlobalConfig owner;
    final String url;
    RequestTask(GlobalConfig config, String url) {
        owner = config;
        this.url = url;
    }

    public final void run() {
        String response = (new HttpFetcher(url)).fetch();
        Message message = new Message();
        message.getData().putString("msg", response);
        owner.messageHandler.sendMessage(message);
    }
}
