/*
 * Writes a translation and extra fields straight into a Word, changing the word's own field list
 * in place.
 */
package app.words;

import java.util.List;

import app.vocab.WordField;
import ru.prideren.data.entities.db.Word;

/**
 * Fills an imported word with its meaning and its extra fields.
 */
public class WordPopulator {
  public void applyTranslation(Word word, String translation) {
    word.setTranslation(translation);
  }

  /**
   * With replace, the given fields take the place of the word's own; otherwise they are added.
   */
  public void applyFields(Word word, List<WordField> fields, boolean replace) {
    if (replace)
      word.getFields().clear();
    // Without replace the fields are appended, so two calls with the same list leave both copies.
    word.getFields().addAll(fields);
  }
}
