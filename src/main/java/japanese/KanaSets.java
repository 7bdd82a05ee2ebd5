/*
 * Builds the kana character sets once, when the class loads. Each full-size set is a code point
 * range with the small kana taken out, and each yoon set holds the small kana themselves.
 * KanjiExclusions reuses range to build its own set.
 */
package japanese;

import java.util.HashSet;
import java.util.Set;

/**
 * Kana from Unicode's Hiragana (U+3041 to U+3096) and Katakana (U+30A1 to U+30FA, with the small
 * kana of U+31F0 to U+31FF) blocks. The small kana, which write the yoon and the small tsu, make
 * the yoon sets; the full-size kana the others.
 */
public final class KanaSets {
    private static final String SMALL_HIRAGANA = "ぁぃぅぇぉっゃゅょゎゕゖ";
    private static final String SMALL_KATAKANA = "ァィゥェォッャュョヮヵヶㇰㇱㇲㇳㇴㇵㇶㇷㇸㇹㇺㇻㇼㇽㇾㇿ";

    public static final Set<Character> HIRAGANA = range('\u3041', '\u3096', SMALL_HIRAGANA);
    public static final Set<Character> HIRAGANA_YOON = chars(SMALL_HIRAGANA);
    public static final Set<Character> KATAKANA = range('\u30A1', '\u30FA', SMALL_KATAKANA);
    public static final Set<Character> KATAKANA_YOON = chars(SMALL_KATAKANA);

    /**
     * The hiragana iteration mark.
     */
    public static final char HIRAGANA_MARK = 'ゝ';
    /**
     * The long vowel mark of katakana.
     */
    public static final char KATAKANA_MARK = 'ー';
    /**
     * The kanji iteration mark, which is no kanji itself.
     */
    public static final char NON_KANJI_MARK = '々';

    /**
     * The characters from first to last, but those in except.
     */
    static Set<Character> range(char first, char last, String except) {
        Set<Character> set = new HashSet<>();
        // last must be below U+FFFF, since c++ would wrap to zero there and the loop would never
        // end. The small katakana from U+31F0 lie outside the katakana range, so they only add to
        // KATAKANA_YOON.
        for (char c = first; c <= last; c++) {
            if (except.indexOf(c) < 0)
                set.add(c);
        }
        return set;
    }

    private static Set<Character> chars(String text) {
        Set<Character> set = new HashSet<>();
        for (char c : text.toCharArray())
            set.add(c);
        return set;
    }
}
