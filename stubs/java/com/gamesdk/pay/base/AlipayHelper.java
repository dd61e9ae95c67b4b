/*
 * Stand-in for the pay-channel flag of the outside game SDK (com.gamesdk.pay.base), which is not in the
 * sources. No channel is set, so no result goes to the telecom e-store ("cte").
 */
package com.gamesdk.pay.base;

public final class AlipayHelper {
	public static String channel = "";
}
