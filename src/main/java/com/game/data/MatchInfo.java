package com.game.data;

/**
 * 比赛
 */
public final class MatchInfo {
	/**
	 * Mode constants are mutable statics; code comparing against them sees any reassignment.
	 */
	public static int MODE_BATTLE=2;
	public static int MODE_SOLO=1;

	/** 比赛名称 */
	String name = "";
	/** 比赛描述 */
	String description = "";
	/** 比赛ID */
	int id=0;

	/**
	 *
	 * @param id
	 * 	比赛ID
	 * @param name
	 * 	比赛名称
	 * @param description
	 * 	比赛描述
	 */
	public MatchInfo(int id,String name,String description) {
		this.name = name;
		this.description = description;
		this.id=id;
	}

	/**
	 * 获取比赛名称
	 * @return
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * 获取比赛描述
	 * @return
	 */
	public final String getDescription() {
		return this.description;
	}

	/**
	 * 获取比赛ID
	 * @return
	 */
	public final int getId() {
		return this.id;
	}
}
