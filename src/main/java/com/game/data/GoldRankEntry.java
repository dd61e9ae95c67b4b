package com.game.data;

/**
 * 金币排行
 */
public final class GoldRankEntry {
	/** 用户头像URL */
	public String avatarUrl;

	/** 用户昵称 */
	public String nickname;

	/** 金币数 */
	public int gold;

	/** 用户ID*/
	public int uid;
}
