package com.a.textfilter;

import android.os.Message;

final class RequestTask implements Runnable {
    final GlobalConfig owner;
    final String url;
    RequestTask(GlobalConfig globalConfig_instance, String url_str) {
        owner = globalConfig_instance;
        url = url_str;
    }

    public final void run() {
        String response = (new HttpFetcher(url)).fetch();
        Message message = new Message();
        message.getData().putString("msg", response);
        owner.messageHandler.sendMessage(message);
    }
}
