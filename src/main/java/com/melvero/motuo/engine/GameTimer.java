package com.melvero.motuo.engine;

/** Blocking waits of the menu. */
public class GameTimer {
	/** Sleeps the calling thread for ms milliseconds. */
	public static void delay(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers still see it; the sleep ends early.
			Thread.currentThread().interrupt();
		}
	}
}
