/*
 * Turns one row of text columns into a Word, choosing the layout by column count: three columns
 * carry no transcription, four carry one, and longer rows append name/value pairs that the
 * WordPopulator applies as extra fields. A row with neither word nor kanji, or with no meaning,
 * yields null.
 */
package app.anki;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.vocab.WordField;
import app.words.WordPopulator;
import ru.prideren.data.entities.db.Word;

public class AnkiRowParser {

  public static Word parseRow(List<String> fields, WordPopulator wordPopulator) {
    String word = "";
    String kanji = "";
    String trans = "";
    String meaning = "";

    List<WordField> wordFields = null;
    if (fields.size() == 3) {
      word = fields.get(0).trim();
      kanji = fields.get(1).trim();
      meaning = fields.get(2).trim();
    } else if (fields.size() == 4) {
      word = fields.get(0).trim();
      kanji = fields.get(1).trim();
      trans = fields.get(2).trim();
      meaning = fields.get(3).trim();
    } else if (fields.size() > 4) {
      // Extra columns after the main ones come in name/value pairs
      int fieldsStart = 3;
      // Odd length means three main columns plus pairs, even means four: seven columns give pairs
      // at 3–4 and 5–6, eight give pairs at 4–5 and 6–7.
      if (fields.size() % 2 == 1) {
        word = fields.get(0).trim();
        kanji = fields.get(1).trim();
        meaning = fields.get(2).trim();
      } else {
        fieldsStart = 4;
        word = fields.get(0).trim();
        kanji = fields.get(1).trim();
        trans = fields.get(2).trim();
        meaning = fields.get(3).trim();
      }

      // Capacity (size - 3) / 2 equals the pair count in both layouts, e.g. 2 for seven or eight
      // columns.
      wordFields = new ArrayList<>((fields.size() - 3) / 2);
      for (int i = fieldsStart; i < fields.size(); i += 2) {
        String name = fields.get(i).trim();
        String value = fields.get(i + 1).trim();
        wordFields.add(new WordField(name, value));
      }
    }

    // Rows of fewer than three columns leave every value empty, so they also return null here.
    if ((TextUtils.isEmpty(word) && TextUtils.isEmpty(kanji)) || TextUtils.isEmpty(meaning))
      return null;

    Word dbWord = new Word();
    dbWord.setWord(word);
    dbWord.setKanji(kanji);
    wordPopulator.applyTranslation(dbWord, meaning);
    dbWord.setTranscription(trans);

    if (wordFields != null && !wordFields.isEmpty()) {
      wordPopulator.applyFields(dbWord, wordFields, true);
    }
    return dbWord;
  }
}
