/*
 * Sets the activity as click listener on the six card views and the start and back buttons, then
 * clears the loading flag.
 */
package com.brivira.moto3dLine;

import com.melvero.motuo.R;

final class ClickListenerBinder implements Runnable {
    final AnimatedRoomActivity animActivity;

    ClickListenerBinder(AnimatedRoomActivity animActivity) {
        this.animActivity = animActivity;
    }

    public final void run() {
        // Each id maps to an array slot by its distance from card01. So card01 through card06 must
        // be consecutive ids, and cardViews needs at least six entries.
        for(int i = R.id.card01; i <= R.id.card06; ++i) {
            animActivity.cardViews[i - R.id.card01].setOnClickListener(animActivity);
        }

        animActivity.startButton.setOnClickListener(animActivity);
        animActivity.backButton.setOnClickListener(animActivity);
        animActivity.loading = false;
    }
}
