/*
 * Stand-in for EmojiReader (not served by any registry).
 * Tells whether an emoji starts at a char index: a code point in the emoji blocks (regional
 * indicators included), a keycap sequence (digit, # or * then U+20E3), or any other character
 * followed by the emoji presentation selector U+FE0F (so text symbols such as (c) or arrows only count
 * in their emoji form).
 */
package com.yy.mobile.emoji;

public final class EmojiReader {

    private EmojiReader() {
    }

    public static boolean isEmojiOfCharIndex(CharSequence text, int index) {
        if (text == null || index < 0 || index >= text.length()) return false;
        int cp = Character.codePointAt(text, index);
        if (isEmojiCodePoint(cp)) return true;
        int next = index + Character.charCount(cp);
        if (next < text.length()) {
            char following = text.charAt(next);
            if (following == '\uFE0F') return cp != ' ';
            if (following == '\u20E3') return isKeycapBase(cp);
        }
        return false;
    }

    private static boolean isKeycapBase(int cp) {
        return (cp >= '0' && cp <= '9') || cp == '#' || cp == '*';
    }

    private static boolean isEmojiCodePoint(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // mahjong .. symbols & pictographs extended-A, incl. regional indicators
                || (cp >= 0x2600 && cp <= 0x27BF)  // miscellaneous symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF)  // miscellaneous technical (watch, hourglass, ...)
                || (cp >= 0x2B05 && cp <= 0x2B55)  // arrows, stars, circles
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299
                || cp == 0x200D || cp == 0x20E3
                || (cp >= 0xE0020 && cp <= 0xE007F); // tag characters of flag sequences
    }
}
