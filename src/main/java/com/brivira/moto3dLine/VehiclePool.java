package com.brivira.moto3dLine;

/** Where a spare bike model enters the race scene. */
public class VehiclePool {
	private float x, y, z;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
}
