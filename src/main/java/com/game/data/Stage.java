package com.game.data;

/**
 * 场次: one room of the room list (code 21).
 */
public final class Stage {
	public int id;
	public String name;
	public String count;
	public int roomType;
	public String money;
	public String minMoney;
	public String requiredMoney;
	/**
	 * Shown under the name on the room's card in the room list.
	 */
	public String warnInfo;
	/** Entry level of the room, compared with the player's limit (same value as minMoney). */
	public String minLevel = "0";
}
