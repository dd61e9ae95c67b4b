package com.brivira.moto3dLine;

/**
 * Session state changes of an online race, handed on by GameActivity2.
 */
public interface OnlineStatusListener {
	void onStatusChanged(boolean loggedin, String message);

	void markActive();

	void returnToCarSelect(boolean endGame, String message);

	void resetState();
}
