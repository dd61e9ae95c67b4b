package com.brivira.moto3dLine;

import com.a.textfilter.GameModes;
import com.game.data.Record;

/**
 * Race item record of item 4104 (mine); text is the item code the race screen matches.
 */
public final class ItemRecord4104 extends Record {
	public ItemRecord4104() {
		text = GameModes.code4104;
	}

	/**
	 * Each field is set on its own through its setter; any field not set yet stays 0.
	 */
	public float vzb, x, mTz, yb, dy;

	public final void setVzb(float vzb) {
		this.vzb = vzb;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void setMTz(float mTz) {
		this.mTz = mTz;
	}

	public final void setYb(float yb) {
		this.yb = yb;
	}

	public final void setDy(float dy) {
		this.dy = dy;
	}
}
