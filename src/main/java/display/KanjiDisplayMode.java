/*
 * Three kanji display choices, stored by name in the preferences.
 */
package display;

/**
 * How the kanji line is shown under the kana: as it is, not at all, or with the kana grayed out.
 */
public enum KanjiDisplayMode {
    SHOW, HIDE, SHOW_GRAYED_OUT
}
