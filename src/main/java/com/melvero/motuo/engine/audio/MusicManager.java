package com.melvero.motuo.engine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.melvero.motuo.engine.BaseScreen;

/** Background music played from an asset. */
public class MusicManager {
	public static boolean musicOn = true;
	private static MediaPlayer player;

	/** Starts the asset; a missing or unplayable file leaves the music silent. */
	public static void play(String asset, boolean loop) {
		// Any playing music is released first, even with music off.
		stop();
		if (!musicOn || BaseScreen.resContext == null) {
			return;
		}
		try {
			AssetFileDescriptor fd = BaseScreen.resContext.getAssets().openFd(asset);
			MediaPlayer mp = new MediaPlayer();
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			mp.setLooping(loop);
			mp.prepare();
			mp.start();
			// Assigned only after start succeeds, so a failure leaves player null.
			player = mp;
		} catch (Exception e) {
			player = null;
		}
	}

	public static void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public static void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	/** Pauses everything that plays: the music (sounds are one-shot). */
	public static void pauseAll() {
		pause();
	}

	public static void resume() {
		// Resumes only an existing, paused player and only with music on.
		if (player != null && musicOn && !player.isPlaying()) {
			player.start();
		}
	}
}
