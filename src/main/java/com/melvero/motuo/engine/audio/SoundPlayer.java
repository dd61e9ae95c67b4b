package com.melvero.motuo.engine.audio;

/** Game sound switch, read by the settings screen. */
public class SoundPlayer {
	public static SoundPlayer instance = new SoundPlayer();
	/**
	 * A flag only; unmuted until mute is called.
	 */
	private static boolean muted = false;

	public static boolean isMuted() {
		return muted;
	}

	public static void mute() {
		muted = true;
	}

	public static void unmute() {
		muted = false;
	}
}
