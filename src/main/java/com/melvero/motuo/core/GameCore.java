package com.melvero.motuo.core;

import com.melvero.motuo.PlayerState;

/** Game phase: the renderer draws the race while state is 2 and the menu otherwise. */
public class GameCore {
	/**
	 * GameView also reads 2: menu touches and the menu's Back handling stop.
	 */
	public static int state = 0;
	/** The race screen of the running activity. */
	public static PlayerState raceView;
}
