/*
 * Polls the currently selected card's frame animation every 200 ms until it shows its last frame.
 * It then posts code 0 once to the activity's handler and ends. The handler reacts by clearing
 * effects and calling startWaitThread.
 */
package com.brivira.moto3dLine;

import android.graphics.drawable.AnimationDrawable;

final class AnimationWaitThread extends Thread {
    final AnimatedRoomActivity animActivity;

    AnimationWaitThread(AnimatedRoomActivity animActivity) {
        super();
        this.animActivity = animActivity;
    }

    public final void run() {
        while (true) {
            // cardIndex is read again on each pass, so if it changes meanwhile, the thread starts
            // watching the new card.
            AnimationDrawable drawable = (AnimationDrawable) animActivity.cardViews[animActivity.cardIndex].getBackground();
            if (drawable.getCurrent() == drawable.getFrame(drawable.getNumberOfFrames() - 1)) {
                animActivity.handler.sendEmptyMessage(0);
                break;
            }

            try {
                Thread.sleep(200L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
