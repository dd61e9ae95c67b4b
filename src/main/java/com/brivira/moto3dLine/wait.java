/*
 * Runs the wait room before a race. onCreate wires the back, left, right and slot buttons and the
 * four runway images to listener objects, registers this activity with GameActivity2 so room
 * events reach onResult, and draws the runway row, the player names and the countdown. Event "7"
 * reloads players from GameData's team list into eight name slots by seat index. Event "40:1"
 * confirms or rejects a runway change and redraws the row. A handler posts ticker one second after
 * start, and onDestroy removes it and unregisters this activity.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.textfilter.ResultCallback;
import com.game.data.GameData;
import com.game.data.Player;
import com.game.response.GameRequests;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;

import java.util.ArrayList;

/**
 * Wait room: the players of the room, the runway the host picks (four shown at a time) and the
 * countdown to the start.
 */
public class wait extends Activity implements ResultCallback {
	/**
	 * Seven runway pictures, indexed 0..6; refreshSeats shows a window of four of them.
	 */
	static final int[] runwayImages = {R.drawable.online_runway_0, R.drawable.online_runway_1, R.drawable.online_runway_2,
			R.drawable.online_runway_3, R.drawable.online_runway_4, R.drawable.online_runway_5, R.drawable.online_runway_6};
	/**
	 * The four image views of that window, in display order.
	 */
	static final int[] seatIds = {R.id.online_wait_sd0, R.id.online_wait_sd1, R.id.online_wait_sd2, R.id.online_wait_sd3};
	/**
	 * Eight player slots; nameIds[i] is the name text of slot i, matching Player.index.
	 */
	static final int[] slotIds = {R.id.online_user_lin_0, R.id.online_user_lin_1, R.id.online_user_lin_2, R.id.online_user_lin_3,
			R.id.online_user_lin_4, R.id.online_user_lin_5, R.id.online_user_lin_6, R.id.online_user_lin_7};
	static final int[] nameIds = {R.id.online_username_tex_0, R.id.online_username_tex_1, R.id.online_username_tex_2,
			R.id.online_username_tex_3, R.id.online_username_tex_4, R.id.online_username_tex_5, R.id.online_username_tex_6,
			R.id.online_username_tex_7};
	/** Level (runway) of the coming race, read by the race. */
	public static int selectedLevel;
	/**
	 * Runway index 0..6 shown as selected; it is read from GameData in onCreate and after a
	 * successful 40:1 reply.
	 */
	static int selectedSeat;

	Context context = this;
	SharedPreferences prefs;
	LinearLayout rootLayout;
	TextView countdownText;
	ArrayList players = new ArrayList();
	boolean isHost;
	/**
	 * Starting value drawn by onCreate through updateCountdown.
	 */
	int countdown = 30;
	Handler handler = new WaitHandler(this);
	Runnable ticker = new CountdownTicker(this);
	View.OnClickListener clickListener = new WaitClickListener(this);
	View.OnTouchListener touchListener = new SeatTouchListener(this);
	ResultCallback callback = this;

	/** Room events (through GameActivity2): a new player list or runway redraws the room. */
	public void onResult(String tag, int code, String msg) {
		// Tags are strings: "7" means a new player list and "40:1" the runway reply.
		if (tag.equals("7")) {
			refreshPlayers();
		} else if (tag.equals("40:1")) {
			// Code 0 accepts the change and takes the runway from GameData; any other code toasts
			// the server message and redraws the previous selectedSeat.
			if (code == 0) {
				selectedSeat = GameData.getInstance().getRunway();
			} else {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
			refreshSeats(selectedSeat);
		}
	}

	/** A tap on a player slot shows that player's name. */
	static void selectSeat(wait waitActivity, int slot) {
		// Matches by seat index, not list position; an empty slot matches no player and shows
		// nothing.
		for (int i = 0; i < waitActivity.players.size(); i++) {
			Player p = (Player) waitActivity.players.get(i);
			if (p.index == slot) {
				Toast.makeText(waitActivity.context, p.name, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Draws four runways: 0..3, or 3..6 when the selection is above 3; the selected one is framed. */
	final void refreshSeats(int sel) {
		// Sets the window start: selections 0..3 show runways 0..3, and 4..6 show 3..6. For sel 5
		// the row is 3,4,5,6 and the third image is framed yellow; a sel outside 0..6 frames none.
		int first = sel > 3 ? 3 : 0;
		for (int i = 0; i < 4; i++) {
			ImageView seat = (ImageView) findViewById(seatIds[i]);
			seat.setImageResource(runwayImages[first + i]);
			seat.setBackgroundColor(first + i == sel ? Color.YELLOW : Color.TRANSPARENT);
		}
	}

	final void refreshPlayers() {
		// Takes GameData's list as is, and clears all eight slots first so players who left
		// disappear.
		players = GameData.getInstance().getTeamList();
		for (int i = 0; i < 8; i++) {
			((TextView) findViewById(nameIds[i])).setText("");
		}
		for (int i = 0; i < players.size(); i++) {
			Player p = (Player) players.get(i);
			// Indices outside 0..7 are skipped because nameIds has only eight entries.
			if (p.index >= 0 && p.index < 8) {
				((TextView) findViewById(nameIds[p.index])).setText(p.name);
			}
		}
	}

	final void updateCountdown(int num) {
		countdownText.setText("" + num);
	}

	/**
	 * Tells the server the player is leaving before closing this screen and opening the car
	 * choice.
	 */
	final void goBack() {
		GameRequests.sendLeaveGame();
		finish();
		startActivity(new Intent(this, selectCar.class));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait);
		MyApplication.getInstance().addActivity(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);
		rootLayout = (LinearLayout) findViewById(R.id.online_wait_bg);
		rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(context, R.drawable.online_wait_playerlist_bg));
		countdownText = (TextView) findViewById(R.id.online_wait_time);
		findViewById(R.id.login_back).setOnClickListener(clickListener);
		findViewById(R.id.left).setOnClickListener(clickListener);
		findViewById(R.id.right).setOnClickListener(clickListener);
		for (int id : slotIds) {
			findViewById(id).setOnClickListener(clickListener);
		}
		for (int id : seatIds) {
			findViewById(id).setOnTouchListener(touchListener);
		}
		// From here on, room events go to onResult; onDestroy undoes this only while this instance
		// is still the registered one.
		GameActivity2.getInstance().setActivity(this);
		selectedSeat = GameData.getInstance().getRunway();
		refreshSeats(selectedSeat);
		refreshPlayers();
		updateCountdown(countdown);
		// The first tick comes one second after start; the initial 30 is already on screen.
		handler.postDelayed(ticker, 1000);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(ticker);
		// Checking identity keeps a newer wait screen, created before this one is destroyed,
		// registered.
		if (GameActivity2.getInstance().activity == this) {
			GameActivity2.getInstance().setActivity(null);
		}
		changeAcc.recycle(rootLayout);
	}
}
