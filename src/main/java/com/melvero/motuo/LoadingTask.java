package com.melvero.motuo;

import com.brivira.moto3dLine.GameConfig;

/** Watches the menu's texture loading and closes the loading overlay once all steps are done. */
class LoadingTask implements Runnable {
	/** Steps counted by GameMenu.loadTextures. */
	static final int LOAD_STEPS = 52;
	private final Moto3DActivity activity;

	LoadingTask(Moto3DActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The loading bar (com.a.loading) reads the same progress as a percentage.
		GameConfig.progress = Math.min(100, GameConfig.loadStep * 100 / LOAD_STEPS);
		if (GameConfig.loadStep >= LOAD_STEPS) {
			activity.loadingScreen.dismiss();
		} else {
			// Polls every 100 ms, reposting itself until every step is counted.
			activity.handler.postDelayed(this, 100);
		}
	}
}
