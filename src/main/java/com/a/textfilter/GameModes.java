package com.a.textfilter;

/**
 * Public static fields that are not final, so any caller can change these shared values.
 */
public final class GameModes {
	
	public static String competitionModeName = "比赛模式";
	public static String selfBuildModeName = "自建模式";
	
	public static int seatCount = 8;
	/** Runway set before a room is entered (the first track). */
	public static int ROOM = 0;
	public static String modeCode5 = "5";
	public static String modeCode4 = "4";
	public static String code4101 = "4101";
	public static String code4104 = "4104";
	public static String code4102 = "4102";
	public static String code4103 = "4103";
}
