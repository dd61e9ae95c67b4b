package com.melvero.motuo.logic;

/** Timer of the item effect running in the race. */
public class ItemState {
	public static int timer;
}
