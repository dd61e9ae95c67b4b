package com.melvero.motuo;

import android.content.Context;

import com.melvero.motuo.core.GameCore;
import com.melvero.motuo.engine.BaseScreen;
import com.melvero.motuo.engine.audio.MusicManager;
import com.melvero.motuo.engine.audio.SoundPlayer;
import com.melvero.motuo.prefs.MoneyPrefs;

/**
 * The race screen and the race-wide state the menu and the race host share. The race's 3D scene
 * is not in the sources: only what the menu and Moto3DActivity read and write is here.
 */
public class PlayerState extends BaseScreen {
	/** 0 gravity, 1 touch, 2 keyboard. */
	public static int controlMode = 0;
	public static boolean frontView = false;
	/** Selected car 0..6. */
	public static int carIndex = 0;
	/** Race mode 0 standard, 1 chase, 2 survival. */
	public static int gameMode = 0;
	/** 4 = race starting. */
	public static int state = 0;
	/** Scene of the race. */
	public static int trackParam = 0;
	public static int startValue;
	public static int raceStage;
	public static int syncFlag;
	public static float distance;
	public static int racerCount;
	public static Racer[] rankedRacers = new Racer[0];
	public static Racer[] racers = new Racer[0];
	public static float speedFactor = 1f;

	/** Reads back the settings the menu saved (MoneyPrefs must be initialised). */
	public PlayerState(boolean online, Context context) {
		// Set first: fonts and textures read resContext.
		resContext = context;
		// The newest PlayerState replaces any earlier race view.
		GameCore.raceView = this;
		// Each setting falls back to the current static value, so an unsaved key keeps what is
		// already set.
		controlMode = MoneyPrefs.getInt("controlMode", controlMode);
		frontView = MoneyPrefs.getBoolean("cockpitView", frontView);
		lowEnd = MoneyPrefs.getBoolean("lowEnd", lowEnd);
		MusicManager.musicOn = MoneyPrefs.getBoolean("musicOn", MusicManager.musicOn);
		// Can only mute: a saved true never unmutes, and a missing key defaults to the current
		// state, changing nothing.
		if (!MoneyPrefs.getBoolean("soundOn", !SoundPlayer.isMuted())) {
			SoundPlayer.mute();
		}
	}

	/** Drops the racers of the last race. */
	public void release() {
		// Empty arrays, not null, so readers can loop without a null check.
		racers = new Racer[0];
		rankedRacers = new Racer[0];
		racerCount = 0;
	}

	/** One racer of the race. */
	public static class Racer {
		public float speed;
		public boolean stopped;
		public Model activeModel;
		public Model spareModel;
		public int slot;
		public int modelId;
		public boolean modelSwapped;
		public float progress;
	}

	/** A racer's bike model placed in the scene. */
	public static class Model {
		public float x, y, z, velocityY, velocityZ;
		public int modelId;
		/** Scene slot the model is bound to, -1 when unbound. */
		public int slot = -1;

		public void bind(int slot) {
			this.slot = slot;
		}
	}
}
