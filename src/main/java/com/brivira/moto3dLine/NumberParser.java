package com.brivira.moto3dLine;

/**
 * Reads a room number from a view's tag.
 */
public class NumberParser {
	/**
	 * Text that is not a number gives 0, as in NetworkUtil.toValue.
	 */
	public static int parse(String text) {
		return NetworkUtil.toValue(text);
	}
}
