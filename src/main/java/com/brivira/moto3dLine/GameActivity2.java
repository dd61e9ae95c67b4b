package com.brivira.moto3dLine;

import android.app.Activity;

import com.a.textfilter.ResultCallback;

/**
 * Online race session controller (not an Activity): receives the events of the shared
 * GameRoomProcessor and hands each on to the listener that the race screen set.
 * "7" list loaded, "25" race ready, "403" race over, "40:n" as confirmations or failure notices,
 * "12" clamp,
 * "400" active, "401" reset, "405" back to car select, "402" item records, "406" counters; every
 * event also goes to the attached activity when it is a ResultCallback.
 */
public final class GameActivity2 implements ResultCallback {
	private static GameActivity2 instance;
	Activity activity;
	OnlineEventListener eventListener;
	OnlineStatusListener statusListener;
	OnlineResultListener resultListener;

	/**
	 * Created on first call and shared by every screen that registers listeners.
	 */
	public static GameActivity2 getInstance() {
		if (instance == null) {
			instance = new GameActivity2();
		}
		return instance;
	}

	public final void setActivity(Activity activity) {
		this.activity = activity;
	}

	public final void setEventListener(OnlineEventListener listener) {
		this.eventListener = listener;
	}

	public final void setStatusListener(OnlineStatusListener listener) {
		this.statusListener = listener;
	}

	public final void setResultListener(OnlineResultListener listener) {
		this.resultListener = listener;
	}

	@Override
	public final void onResult(String tag, int code, String msg) {
		// Skipped when the activity is the event listener itself, so it is not handed the same
		// event twice.
		if (activity instanceof ResultCallback && activity != eventListener) {
			((ResultCallback) activity).onResult(tag, code, msg);
		}
		// Any tag starting with "40:" counts: code 0 is a confirmation, any other code a notice.
		if (tag.startsWith("40:")) {
			if (eventListener != null && code == 0)
				eventListener.onConfirm(true, msg);
			else if (eventListener != null)
				eventListener.onNotify(true, msg);
		} else if (tag.equals("7") || tag.equals("3")) {
			if (eventListener != null)
				eventListener.onListLoaded();
		} else if (tag.equals("25")) {
			if (eventListener != null)
				eventListener.onGameReady();
		} else if (tag.equals("403")) {
			if (eventListener != null)
				eventListener.onGameStopped();
		} else if (tag.equals("12")) {
			// A listener may be null; events for a listener that is not set are dropped.
			if (resultListener != null)
				resultListener.clampCounter();
		} else if (tag.equals("402")) {
			if (resultListener != null)
				resultListener.processPurchases();
		} else if (tag.equals("406")) {
			if (resultListener != null)
				resultListener.loadCounters();
		} else if (tag.equals("400")) {
			if (statusListener != null)
				statusListener.markActive();
		} else if (tag.equals("401")) {
			if (statusListener != null)
				statusListener.resetState();
		} else if (tag.equals("405")) {
			if (statusListener != null)
				statusListener.returnToCarSelect(true, msg);
		}
	}
}
