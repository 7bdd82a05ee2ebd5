/*
 * Holds only Hint, a value holder whose constructor stores the answers list as given, so later
 * changes to that list show through.
 */
package words.text;

import java.util.List;

/**
 * The user's typed answer to a card.
 */
public class WordInput {
    /**
     * What the input field asks for, the answers it accepts and their language.
     */
    public static class Hint {
        public final String text;
        public final List<String> answers;
        public final String languageCode;

        public Hint(String text, List<String> answers, String languageCode) {
            this.text = text;
            this.answers = answers;
            this.languageCode = languageCode;
        }
    }
}
