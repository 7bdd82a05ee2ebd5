/*
 * Gathers into one set the characters that count as neither kana nor kanji.
 */
package japanese;

import java.util.Set;

/**
 * Characters that are neither kana nor kanji: Japanese punctuation and symbols (U+3000 to U+303F
 * but the kanji-like 々〆〇), the katakana middle dot, the full-width forms and the half-width
 * punctuation (U+FF01 to U+FF65), and ASCII.
 */
public final class KanjiExclusions {
    public static final Set<Character> CHARS = KanaSets.range('\u3000', '\u303F', "々〆〇");

    static {
        CHARS.add('・');
        CHARS.addAll(KanaSets.range('\uFF01', '\uFF65', ""));
        CHARS.addAll(KanaSets.range('!', '~', ""));
    }
}
