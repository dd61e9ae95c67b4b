package com.game.data;

/**
 * Leaderboard entry; the score lists use score and the solo no.1 list uses wins.
 */
public final class ScoreEntry {
	/** 用户名称 */
	public String name;
	/** 用户编号 */
	public String code;
	/** 积分 */
	public int score;
	/** 胜利场数 */
	public int wins;
}
