package com.brivira.moto3dLine;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * Static game tables and the state shared by the menu, the online screens and the race host.
 */
public class GameConfig {
	/** The status fetch of index runs once per process. */
	public static boolean initialized = false;
	public static String packageName = "com.melvero.motuo";

	// Item codes of the four props, in the order boost, missile, double missile, mine. They are
	// also the codes that the item records of a race carry.
	public static String[] propCodes = { "4101", "4102", "4103", "4104" };
	/**
	 * Alias: both names point at the same array, so a write through one shows in the other.
	 */
	public static String[] itemNames = propCodes;
	public static int[] propPrices = { 100, 200, 300, 300 };

	// Goods codes of cars 1..6; car 0 is free and owned from the start.
	public static String[] goodsCodes = { "3001", "3002", "3003", "3004", "3005", "3006" };
	public static String[] carIds = goodsCodes;
	/**
	 * Seven prices, indexed by car 0..6. goodsCodes has six entries for cars 1..6, so car n uses
	 * goodsCodes[n - 1]: car 3 costs 60000 and has code "3003".
	 */
	public static int[] carPrices = { 0, 20000, 40000, 60000, 80000, 100000, 150000 };
	public static int[] goodsPrices = carPrices;
	/**
	 * Indexed like carPrices; only car 0 starts owned. carOwned is the same array.
	 */
	public static boolean[] ownedFlags = { true, false, false, false, false, false, false };
	public static boolean[] carOwned = ownedFlags;
	public static String[] carNames = { "追风", "闪电", "雷霆", "烈焰", "飓风", "幻影", "战神" };

	public static String currencyName = "金币";
	public static String playMode = "";

	/** 1 while an online race is played, 0 offline. */
	public static int onlineMode = 0;
	public static boolean guestMode = false;
	public static boolean loggedIn = false;
	public static int loginNum = 0;

	public static int screenWidth = 800;
	public static int screenHeight = 480;
	public static long startTime;

	/** Per-screen flags; "gamein" is "1" while a race is under way. */
	public static HashMap stateMap = new HashMap();
	/**
	 * Same map as stateMap, not a copy.
	 */
	public static HashMap pageSettings = stateMap;

	public static int stageId;
	public static int selectedChangci;
	public static int fromScreen;
	public static boolean joinSucceeded;
	public static boolean gameStarting;
	/** Load progress 0..100 that the loading dialog shows. */
	public static int progress;

	// The menu's race selection. A free race ("track", 0..21) takes its mode, scene, car and speed
	// from the track tables; a career race ("level", 0..7) runs in the chosen mode.
	/** 0 free race, 1 career. */
	public static int gameType;
	/** Race mode 0 standard, 1 chase, 2 survival. */
	public static int mode;
	public static int track;
	public static int trackCount = 22;
	/** Tracks from here on open only with the unlock-all payment. */
	public static int freeTrackCount = 10;
	/**
	 * Each track table has trackCount (22) entries, indexed by track. Example: track 4 is survival
	 * (mode 2) with goal 1000 m, car 1 and speed factor 1.08.
	 */
	public static int[] trackModes = { 0, 0, 1, 0, 2, 0, 1, 2, 0, 1, 0, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0 };
	public static int[] trackLevels = { 0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3, 4, 5 };
	/** Standard: place to reach; chase: metres / 10 to get ahead; survival: metres without damage. */
	public static int[] trackGoals = { 3, 3, 30, 2, 1000, 2, 40, 1500, 1, 50, 1, 2000, 1, 60, 2500, 1, 70, 3000, 1, 80, 3500, 1 };
	public static int[] trackCars = { 0, 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6 };
	/**
	 * Rises by 0.02 per track: track n runs at 1.0 + 0.02 * n, so track 21 runs at 1.42.
	 */
	public static double[] trackSpeedFactors = { 1.0, 1.02, 1.04, 1.06, 1.08, 1.1, 1.12, 1.14, 1.16, 1.18, 1.2,
			1.22, 1.24, 1.26, 1.28, 1.3, 1.32, 1.34, 1.36, 1.38, 1.4, 1.42 };
	public static int level;
	public static int levelCount = 8;
	public static int freeLevelCount = 4;
	public static int[] levelScenes = { 0, 1, 2, 3, 4, 5, 6, 7 };
	/** Background image of each scene. */
	public static int[] trackBackgrounds = { com.melvero.motuo.R.drawable.sd_l41_a, com.melvero.motuo.R.drawable.sd_l31_a,
			com.melvero.motuo.R.drawable.sd_l21_a, com.melvero.motuo.R.drawable.sd_l01_a, com.melvero.motuo.R.drawable.sd_l42_a,
			com.melvero.motuo.R.drawable.sd_l32_a, com.melvero.motuo.R.drawable.sd_l11_a, com.melvero.motuo.R.drawable.sd_l32_a };
	public static int car;
	public static double speedFactor = 1.0;
	public static int raceOption;
	public static int[] raceOptions = { 0, 1, 2 };
	/** Opponents' strength 0, 2 or 4; online races map onlineDifficulty 0..2 onto it. */
	public static int difficulty;
	public static int onlineDifficulty;
	/** Steps done by the menu's texture loading. */
	public static int loadStep;
	public static boolean purchasePending;
	public static boolean showShopTip;
	public static int chargeType;
	public static long raceStartTime;
	/**
	 * Eight opponent slots; the id, name and time arrays line up by index.
	 */
	public static int[] npcIds = new int[8];
	public static String[] npcNames = new String[8];
	public static long[] npcTimes = new long[8];
	public static float averageSpeed;
	public static float[] projectedDistances;
	public static boolean stateSaved;

	static {
		// Values are one-element String arrays, not Strings; readers take element 0.
		stateMap.put("gamein", new String[] { "0" });
		stateMap.put("selectCar", new String[] { "1" });
	}

	public static boolean contains(String text, String part) {
		// Returns false for a null text or part instead of throwing.
		return text != null && part != null && text.indexOf(part) >= 0;
	}

	public static boolean containsText(String text, String part) {
		return contains(text, part);
	}

	/** Leaves the screen: back to the room list, car select or ranking when it was opened there, else to the screen below. */
	public static void exitToMain(Activity activity) {
		activity.finish();
		// Only fromScreen 3, 4 and 6 choose a return screen; any other value just finishes.
		Class back = fromScreen == 3 ? selectChangci.class : fromScreen == 4 ? selectCar.class
				: fromScreen == 6 ? ranlist.class : null;
		// Reset so a later screen does not go back to this same target.
		fromScreen = 0;
		if (back != null) {
			activity.startActivity(new Intent(activity, back));
		}
	}

	public static void releaseResources() {
		// Only a request to the VM; it does not guarantee a collection.
		System.gc();
	}
}
