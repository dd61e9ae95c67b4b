package com.a.prize;

/**
 * Offer dialog of the recharge-bonus campaign; shownCount numbers the campaign whose offer was
 * shown and is part of the "isActivity" pref key that marks it as taken.
 */
public final class BuyDialog {
	/**
	 * Static, so one count serves the whole process and starts again at 0 on restart.
	 */
	public static int shownCount = 0;
}
