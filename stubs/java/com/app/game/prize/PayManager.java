/*
 * Other name of the recharge-bonus manager com.a.prize.PayManager (absent under this package in the sources):
 * it hands out that one instance, so both names share one state.
 */
package com.app.game.prize;

public class PayManager {
	public static com.a.prize.PayManager getInstance() {
		return com.a.prize.PayManager.getInstance();
	}
}
