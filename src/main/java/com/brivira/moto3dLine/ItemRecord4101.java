package com.brivira.moto3dLine;

import com.a.textfilter.GameModes;
import com.game.data.Record;

/**
 * Race item record of item 4101 (boost); text is the item code the race screen matches.
 */
public final class ItemRecord4101 extends Record {
	public ItemRecord4101() {
		// The code comes from GameModes, so it matches the codes in a race's item records.
		text = GameModes.code4101;
	}
}
