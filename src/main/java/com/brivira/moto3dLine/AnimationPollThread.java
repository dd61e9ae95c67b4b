/*
 * Watches the effect views from a background thread while the activity's running flag is set,
 * checking about every 80 ms. When a view's frame animation is showing its last frame, it clears
 * the animating flag and posts code 1 with that view's index to the activity's handler, which
 * relaunches the view on the handler's thread. Views are only read here, never changed.
 */
package com.brivira.moto3dLine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;

final class AnimationPollThread extends Thread {
    final AnimatedRoomActivity animActivity;

    AnimationPollThread(AnimatedRoomActivity animActivity) {
        super();
        this.animActivity = animActivity;
    }

    public final void run() {
        while(animActivity.running) {
            try {
                // Any exception in a pass ends that pass, such as a null or non-animation
                // background. The loop then tries again after the sleep.
                for(int i = 0; i < animActivity.effectViews.length; ++i) {
                    AnimationDrawable drawable = (AnimationDrawable) animActivity.effectViews[i].getBackground();
                    if(drawable.getCurrent() == drawable.getFrame(drawable.getNumberOfFrames() - 1)) {
                        AnimatedRoomActivity.setAnimating(animActivity, false);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = i;
                        animActivity.handler.sendMessage(message);
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                // Only the running flag ends the loop. An interrupt is logged and polling goes on.
                Thread.sleep(80L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
