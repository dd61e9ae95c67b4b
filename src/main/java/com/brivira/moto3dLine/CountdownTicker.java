/*
 * Decrements the wait screen's countdown once per run. While the count is still positive, it sends
 * the new value to the activity's handler in a Bundle under the key "num". It reposts itself 1000
 * ms later on every run, including once the count has reached zero or gone below it.
 */
package com.brivira.moto3dLine;

import android.os.Bundle;
import android.os.Message;

import com.melvero.motuo.GameMenu;

final class CountdownTicker implements Runnable {
    final wait waitActivity;

    CountdownTicker(wait waitActivity) {
        this.waitActivity = waitActivity;
    }

    public final void run() {
        waitActivity.countdown--;
        if(waitActivity.countdown <= 0) {
            if(!GameMenu.gameStartPending) {
            }
        } else {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("num", waitActivity.countdown);
            message.setData(bundle);
            waitActivity.handler.sendMessage(message);
        }

        // Reposting makes the tick repeat every second until this runnable is removed from the
        // handler.
        waitActivity.handler.postDelayed(this, 1000L);
    }
}
