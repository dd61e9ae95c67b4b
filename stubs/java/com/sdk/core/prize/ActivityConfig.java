/*
 * Stand-in for the prize SDK's activity configuration (com.sdk.core.prize), absent from the sources: the id of
 * the current recharge-bonus activity, part of the "isActivity" pref key that marks its bonus as taken.
 */
package com.sdk.core.prize;

public class ActivityConfig {
	public static int activityId;
}
