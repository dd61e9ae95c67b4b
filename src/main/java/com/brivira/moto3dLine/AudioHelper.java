package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/** The device audio of the race host: volume keys drive the music stream. */
public class AudioHelper {
	final AudioManager audioManager;

	public AudioHelper(Activity activity) {
		// The volume keys change the music stream on this screen even while nothing plays.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}
}
