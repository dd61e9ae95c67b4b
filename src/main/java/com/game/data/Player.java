package com.game.data;

/**
 * One racer seat of a room or race; index is the slot (0..7) that the per-slot fields use.
 */
public final class Player {
	/** 用户ID */
	public int uid;
	/** 昵称 */
	public String name = "";
	public int sex;
	public int imgIndex;
	public int teamScore;
	public int start;
	/** 座位序号 */
	public int index;
	public int distance;
	public float speed;
	public float limit;
	public int pos;
	public int moto;
	public long updateTime;
	public int wscore;
	public int wmoney;
	public int times;
}
