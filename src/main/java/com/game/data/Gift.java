package com.game.data;

/**
 * Pending reward entry held in GameData's gift queue.
 */
public final class Gift {
	String name;
	int count;

	public Gift(String name, int count) {
		this.name = name;
		// count is always set to 1; the count argument is not stored.
		this.count = 1;
	}

	public final String getName() {
		return name;
	}
}
