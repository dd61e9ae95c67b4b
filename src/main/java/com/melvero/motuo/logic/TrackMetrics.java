package com.melvero.motuo.logic;

/** Length unit of the race track. */
public class TrackMetrics {
	/**
	 * At 1 lengths are unscaled until something sets it.
	 */
	public static float unitLength = 1f;
}
