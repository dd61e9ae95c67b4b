package com.melvero.motuo;

/**
 * Medal targets per track, row = track + 1: type 0 tracks show gold/silver/bronze in columns 1..3,
 * type 1 column 10, type 2 column 0. The values are the score thresholds of the star rating.
 */
public class LevelData {
	public int[][] stats = new int[23][11];

	public LevelData() {
		// All 23 rows get the same targets; columns 4 to 9 stay 0.
		for (int[] row : stats) {
			row[0] = 11000;
			row[1] = 65000;
			row[2] = 60000;
			row[3] = 1;
			row[10] = 60000;
		}
	}
}
