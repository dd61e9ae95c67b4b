package com.brivira.moto3dLine;

import com.melvero.motuo.PlayerState;

import java.util.Random;

/** Picks the racer an incoming missile hits: any racer but the player (slot 0). */
public class NpcSlotPicker {
	final Random random = new Random();

	public int pick() {
		int n = PlayerState.racers.length;
		// With 4 racers, 1 + nextInt(3) gives 1..3. With one racer or none, the result is 0.
		return n > 1 ? 1 + random.nextInt(n - 1) : 0;
	}
}
