/*
 * An enum of two constants, WORD and TRANSLATION, without fields.
 */
package translation;

/**
 * The side of a card: the word being learnt, or its translation.
 */
public enum LanguageSide {
    WORD, TRANSLATION
}
