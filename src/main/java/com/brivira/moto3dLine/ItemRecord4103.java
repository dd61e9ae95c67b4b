package com.brivira.moto3dLine;

import com.a.textfilter.GameModes;
import com.game.data.Record;

/**
 * Race item record of item 4103 (double missile); text is the item code the race screen matches.
 */
public final class ItemRecord4103 extends Record {
	public ItemRecord4103() {
		text = GameModes.code4103;
	}

	/**
	 * 0 until setBombTurn is called.
	 */
	public int bombTurn;

	public final void setBombTurn(int bombTurn) {
		this.bombTurn = bombTurn;
	}
}
