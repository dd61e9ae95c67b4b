/*
 * Holds one row of five values per car, seven cars in all. The used columns rise row by row, and
 * columns 0 and 2 are 0 in every row.
 */
package com.melvero.motuo;

/** Handling per car: column 1 control, 3 speed, 4 acceleration. */
public class CarStats {
	public static float[][] stats = {
		{ 0f, 0.30f, 0f, 1.20f, 0.10f },
		{ 0f, 0.35f, 0f, 1.35f, 0.12f },
		{ 0f, 0.40f, 0f, 1.50f, 0.14f },
		{ 0f, 0.45f, 0f, 1.65f, 0.17f },
		{ 0f, 0.50f, 0f, 1.80f, 0.20f },
		{ 0f, 0.55f, 0f, 1.90f, 0.23f },
		{ 0f, 0.60f, 0f, 2.00f, 0.26f },
	};
}
