package com.melvero.motuo;

import com.melvero.motuo.core.GameCore;

/** Last step of leaving the race host: the next one starts in the menu. */
class ExitTask implements Runnable {
	private final Moto3DActivity activity;

	ExitTask(Moto3DActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// GameRenderer draws the race only in state 2, so state 0 brings the menu back.
		GameCore.state = 0;
		GameMenu.release();
	}
}
