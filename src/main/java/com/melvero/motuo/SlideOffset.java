package com.melvero.motuo;

/** An x offset that slides toward a target, one step per call. */
public class SlideOffset {
	static final int STEP = 100;
	public int value;

	public SlideOffset(int start) {
		value = start;
	}

	public void slideTo(int target) {
		if (value < target) {
			// Clamped so it never overshoots: 30 sliding to 250 goes 130, 230, 250.
			value = Math.min(target, value + STEP);
		} else if (value > target) {
			value = Math.max(target, value - STEP);
		}
	}
}
