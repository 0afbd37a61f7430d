package com.tencent.game.rhythmmaster.config;

/**
 * Stand-in for the hidden-string codec: decode returns the characters as they
 * are and encode returns its input; neither encodes nor decodes anything.
 */
public final class StringEncoder {
    public static String decode(char[] chars) {
        return new String(chars);
    }

    public static String encode(String str) {
        return str;
    }
}
