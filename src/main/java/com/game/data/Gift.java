/*
 * Holds a named gift and its count for GameData's gift queue.
 */
package com.game.data;

public final class Gift {
	String name;
	int count;

	public Gift(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public final String getName() {
		return name;
	}
}
