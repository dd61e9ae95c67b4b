package com.game.data;

/**
 * 道具信息
 */
public final class ItemInfo {
	/** 单价 */
	public int unitPrice;
	/** 道具CODE */
	public String code;
	/** 道具名称 */
	public String name;
	/** 道具数量 */
	public int count=1;
	/** 拥有道具数量 */
	public int owned= 0;
	/** 道具持续时间 */
	public String duration;
	/** 道具备注 */
	public String memo;
	/** 提升战斗力 */
	public int power;
	/** 使用标识 */
	public int usage = 1;
}
