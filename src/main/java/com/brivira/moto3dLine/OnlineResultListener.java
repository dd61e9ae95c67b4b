package com.brivira.moto3dLine;

/**
 * Race data updates of an online race, handed on by GameActivity2.
 */
public interface OnlineResultListener {
	void clampCounter();

	void processPurchases();

	void loadCounters();
}
