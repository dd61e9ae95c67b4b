package com.brivira.moto3dLine;

/**
 * Race-flow events of an online race, handed on by GameActivity2.
 */
public interface OnlineEventListener {
	void onGameReady();

	void onGameStopped();

	void onNotify(boolean notifyError, String notifyStr);

	boolean onConfirm(boolean passed, String message);

	void onListLoaded();
}
