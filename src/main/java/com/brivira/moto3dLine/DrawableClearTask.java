/*
 * Removes the background drawable from each effect view, skipping the work when the array is null.
 * An exception during the loop is logged, and any views after the failing one keep their
 * backgrounds.
 */
package com.brivira.moto3dLine;

final class DrawableClearTask implements Runnable {
    final AnimatedRoomActivity animActivity;

    DrawableClearTask(AnimatedRoomActivity animActivity) {
        this.animActivity = animActivity;
    }

    public final void run() {
        try {
            if(animActivity.effectViews != null) {
                for(int i = 0; i < animActivity.effectViews.length; ++i) {
                    animActivity.effectViews[i].setBackgroundDrawable(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
