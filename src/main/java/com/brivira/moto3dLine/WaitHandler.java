/*
 * Reads the "num" integer that CountdownTicker puts in each message's Bundle and passes it to
 * updateCountdown. A message without that key yields 0.
 */
package com.brivira.moto3dLine;

import android.os.Handler;
import android.os.Message;

final class WaitHandler extends Handler {
    final wait waitActivity;

    public WaitHandler(wait waitActivity) {
        super();
        this.waitActivity = waitActivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int num = message.getData().getInt("num");
        waitActivity.updateCountdown(num);
    }
}
