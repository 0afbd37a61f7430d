package com.tencent.game.rhythmmaster.strings;

/**
 * Stand-in for the hidden-string decoder: it decodes nothing and returns the
 * characters as they are. The table's arrays are empty, so every entry is "".
 */
public final class KeyedStringDecoder {

    public static String decode(char[] chars) {
        return new String(chars);
    }
}
