package com.brivira.moto3dLine;

import com.a.textfilter.GameModes;
import com.game.data.Record;

/**
 * Race item record of item 4102 (missile); text is the item code the race screen matches.
 */
public final class ItemRecord4102 extends Record {
	public ItemRecord4102() {
		text = GameModes.code4102;
	}

	/**
	 * 0 until setBombTurn is called.
	 */
	public int bombTurn;

	public final void setBombTurn(int bombTurn) {
		this.bombTurn = bombTurn;
	}
}
