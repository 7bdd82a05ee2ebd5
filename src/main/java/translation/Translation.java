/*
 * Pairs a language code with a lookup that returns the word's single stored translation, whatever
 * that code is.
 */
package translation;

import ru.prideren.data.entities.db.Word;

/**
 * The language that words are translated into.
 */
public class Translation {
    private final String languageCode;

    public Translation(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getText(Word word) {
        return word.getTranslation();
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
