package com.tencent.game.rhythmmaster.text;

/**
 * Stand-in for the hidden-string decoder: it decodes nothing and returns the
 * characters as they are. The tables' arrays are empty, so every entry is "".
 */
public final class StringDecoder {
	public static String decode(char[] chars) {
		// Builds a new String from the characters, so later changes to the array do not affect it.
		return new String(chars);
	}
}
