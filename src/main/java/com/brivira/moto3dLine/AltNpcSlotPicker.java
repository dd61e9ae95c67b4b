package com.brivira.moto3dLine;

import com.melvero.motuo.PlayerState;

/** Picks the racer an incoming double missile hits: the one furthest ahead, the player aside. */
public class AltNpcSlotPicker extends NpcSlotPicker {
	@Override
	public int pick() {
		// Slot 0 is the player and is returned only when it is the sole racer. On equal progress
		// the lower slot wins.
		int best = PlayerState.racers.length > 1 ? 1 : 0;
		for (int i = 2; i < PlayerState.racers.length; i++) {
			if (PlayerState.racers[i].progress > PlayerState.racers[best].progress) {
				best = i;
			}
		}
		return best;
	}
}
