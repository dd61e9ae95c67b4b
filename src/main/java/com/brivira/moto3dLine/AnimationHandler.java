/*
 * Relaunches the activity's visual effects and restarts the card wait cycle, running on the thread
 * that owns this handler. Two message codes arrive from the animation threads. Code 0 comes once
 * the selected card's frame animation reaches its last frame: effects are cleared, animating is
 * cleared, and startWaitThread is called. Code 1 comes from the poll thread with an effect-view
 * index in obj, and it moves that view to a random spot inside the dialog and restarts its frames.
 * All shared state lives in fields of AnimatedRoomActivity, which the threads read and this
 * handler changes.
 */
package com.brivira.moto3dLine;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.melvero.motuo.R;

final class AnimationHandler extends Handler {
    final AnimatedRoomActivity animActivity;

    AnimationHandler(AnimatedRoomActivity animActivity) {
        super();
        this.animActivity = animActivity;
    }

    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                AnimatedRoomActivity.clearEffects(animActivity);
                AnimatedRoomActivity.setAnimating(animActivity, false);
                AnimatedRoomActivity.startWaitThread(animActivity);
                break;
            case 1:
                if(animActivity.running) {
                    animActivity.prepareFrame();
                    View dialogView = animActivity.findViewById(R.id.mydialoglayout);
                    // The sender boxes the index as an Integer, and any other type in obj throws
                    // ClassCastException here.
                    int index = (Integer) msg.obj;
                    AnimationDrawable drawable = (AnimationDrawable) animActivity.effectViews[index].getBackground();
                    // The last frame is checked again because the poll thread keeps posting every
                    // 80 ms while a view sits on its last frame. Only a view still on that frame
                    // is relaunched, so duplicate messages after the reset do nothing.
                    if(drawable.getCurrent() == drawable.getFrame(drawable.getNumberOfFrames() - 1)) {
                        // Swapping in a fresh resource drawable gives the later steps a new
                        // background, whose intrinsic size sets the layout and whose frames are
                        // appended below.
                        animActivity.effectViews[index].setBackgroundResource(R.drawable.texiaobutton);
                        // Each size is a bound for nextInt, which must be positive.
                        int dialogHeight = dialogView.getBackground().getIntrinsicHeight();
                        int dialogWidth = dialogView.getBackground().getIntrinsicWidth();
                        // Picks a random point inside the dialog background, relative to the
                        // AbsoluteLayout parent. For example, a width of 300 gives x from 0 to
                        // 299.
                        int posXInDialog = animActivity.random.nextInt(dialogWidth);
                        int posYInDialog = animActivity.random.nextInt(dialogHeight);

                        // The view keeps its drawable's natural size, and its top-left corner goes
                        // at the random point.
                        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                                animActivity.effectViews[index].getBackground().getIntrinsicWidth(),
                                animActivity.effectViews[index].getBackground().getIntrinsicHeight(), posXInDialog, posYInDialog);
                        animActivity.effectViews[index].setLayoutParams(params);

                        AnimationDrawable effectDrawable = (AnimationDrawable)animActivity.effectViews[index].getBackground();
                        // Walks resource ids downward from texiao_7 while they stay above the
                        // fixed bound, appending each one as a frame. Each id in that range must
                        // name a drawable, or getDrawable throws.
                        for(int i = R.drawable.texiao_7; i > 2130838564; i--) {
                            //noinspection deprecation
                            effectDrawable.addFrame(animActivity.context.getResources().getDrawable(i), animActivity.random.nextInt(200) + 150);
                        }

                        // Looping makes the last frame come around again on each cycle, so the
                        // poll thread keeps noticing this view.
                        effectDrawable.setOneShot(false);
                        if(effectDrawable.isRunning()) {
                            effectDrawable.start();
                        }
                        effectDrawable.start();
                    }
                }
                break;
        }
    }
}
