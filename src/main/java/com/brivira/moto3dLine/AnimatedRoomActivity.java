/*
 * Runs a card lottery. drawCard starts the chosen card's turn animation and the sparkle effects,
 * then starts a poll thread and, once for each card, a wait thread. cardIndex stays set after a
 * draw, so later clicks draw nothing on this visit. Clicks are ignored while loading is true.
 * running and the effect drawables are shared with the helper threads and with DrawableClearTask.
 * onDestroy clears running, drops pending handler work and forces a turning card to its last
 * frame.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

import java.util.Random;

/**
 * Lottery: the player turns one of the cards (or lets start pick one); sparkle effects play
 * around the dialog until the card has turned.
 */
public class AnimatedRoomActivity extends Activity implements View.OnClickListener {
	static final int[] cardIds = {R.id.card01, R.id.card02, R.id.card03, R.id.card04, R.id.card05, R.id.card06};
	static final int[] effectIds = {R.id.texiao0, R.id.texiao1, R.id.texiao2};
	Context context = this;
	SharedPreferences prefs;
	AbsoluteLayout dialogLayout;
	/**
	 * volatile, so that a write on one thread is seen at once by the helper threads.
	 */
	volatile boolean running;
	boolean loading = true;
	private boolean animating;
	/** The card a wait thread was started for; each turned card is waited for once. */
	private int waitedCard = -1;
	View[] effectViews = new View[effectIds.length];
	View[] cardViews = new View[cardIds.length];
	int cardIndex = -1;
	Random random = new Random();
	Handler handler = new AnimationHandler(this);
	View startButton;
	View backButton;

	/**
	 * Stops the effects and clears the drawables on the calling thread before returning.
	 */
	static void clearEffects(AnimatedRoomActivity activity) {
		activity.running = false;
		new DrawableClearTask(activity).run();
	}

	static void setAnimating(AnimatedRoomActivity activity, boolean animating) {
		activity.animating = animating;
	}

	static void startWaitThread(AnimatedRoomActivity activity) {
		// Starts a wait thread only for a drawn card that has not been waited for yet. For
		// example, drawCard(2) sets cardIndex to 2 while waitedCard is -1, so one thread starts
		// and waitedCard becomes 2; a repeated call then starts none.
		if (activity.cardIndex >= 0 && activity.waitedCard != activity.cardIndex) {
			activity.waitedCard = activity.cardIndex;
			new AnimationWaitThread(activity).start();
		}
	}

	final void prepareFrame() {
		for (View v : effectViews) {
			v.setVisibility(View.VISIBLE);
		}
	}

	/** Turns card i, once per visit, and starts the effects until it has turned. */
	final void drawCard(int i) {
		// Either flag blocks the draw: an animation under way, or a card already drawn on this
		// visit.
		if (animating || cardIndex >= 0) {
			return;
		}
		cardIndex = i;
		// The cast below relies on this resource being an animation, so its background is an
		// AnimationDrawable.
		cardViews[i].setBackgroundResource(R.drawable.online_card_anim);
		((AnimationDrawable) cardViews[i].getBackground()).start();
		setAnimating(this, true);
		running = true;
		for (View v : effectViews) {
			v.setBackgroundResource(R.drawable.texiaobutton);
			((AnimationDrawable) v.getBackground()).start();
		}
		// Makes the effect views visible once their animations have been started.
		prepareFrame();
		new AnimationPollThread(this).start();
		startWaitThread(this);
	}

	public void onClick(View v) {
		if (loading) {
			return;
		}
		if (v == backButton) {
			finish();
		} else if (v == startButton) {
			// nextInt(6) picks a card index from 0 to 5.
			drawCard(random.nextInt(cardViews.length));
		} else {
			// There is no break, but at most one view can match.
			for (int i = 0; i < cardViews.length; i++) {
				if (v == cardViews[i]) {
					drawCard(i);
				}
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animatedroom);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		dialogLayout = (AbsoluteLayout) findViewById(R.id.mydialoglayout);
		dialogLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.online_lottery_bg));
		for (int i = 0; i < cardIds.length; i++) {
			cardViews[i] = findViewById(cardIds[i]);
		}
		for (int i = 0; i < effectIds.length; i++) {
			effectViews[i] = findViewById(effectIds[i]);
		}
		startButton = findViewById(R.id.online_lottery_start);
		backButton = findViewById(R.id.login_back);
		// Posted rather than run at once, so binding happens after onCreate has returned.
		handler.post(new ClickListenerBinder(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		running = false;
		// A null token removes every pending post and message, so none runs against the destroyed
		// views.
		handler.removeCallbacksAndMessages(null);
		// A card still turning is shown turned, so its wait thread ends.
		if (cardIndex >= 0 && cardViews[cardIndex].getBackground() instanceof AnimationDrawable) {
			AnimationDrawable card = (AnimationDrawable) cardViews[cardIndex].getBackground();
			card.stop();
			// The last frame has index getNumberOfFrames() - 1. For six frames that is frame 5.
			card.selectDrawable(card.getNumberOfFrames() - 1);
		}
		new DrawableClearTask(this).run();
		changeAcc.recycle(dialogLayout);
	}
}
