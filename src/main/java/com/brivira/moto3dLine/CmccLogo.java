package com.brivira.moto3dLine;

import com.gamelib.online.AppInfo;

/**
 * The game's details for the operator and SDK parts, and the app info that the payment set-up is given.
 * MyApplication creates the callback before the first screen opens.
 */
public class CmccLogo {
	/**
	 * One AppInfo for the whole process; it stays null until it is assigned.
	 */
	public static AppInfo callback;
	public static String gameName = "摩托3D";
	public static String vendorName = "motuo";
	public static String channelId = "0";
	public static String contactPhone = "4000000000";
	public static String versionName = "1.0";
	public static String extraParam = "";
	public static String appId = "3360";
	public static String channelNo = "0";
}
