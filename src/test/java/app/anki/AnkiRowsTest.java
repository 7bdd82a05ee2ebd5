/*
 * Checks AnkiRowParser on rows of text-export columns and AnkiFieldMap on an Anki note, comparing
 * words through a one-line rendering under Robolectric.
 */
package app.anki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.words.WordPopulator;
import ru.prideren.data.entities.db.Word;

@RunWith(RobolectricTestRunner.class)
public class AnkiRowsTest {
  private static Word parse(String... columns) {
    return AnkiRowParser.parseRow(Arrays.asList(columns), new WordPopulator());
  }

  private static String text(Word word) {
    StringBuilder text = new StringBuilder(word.getWord() + "|" + word.getKanji() + "|"
        + word.getTranscription() + "|" + word.getTranslation());
    for (app.vocab.WordField field : word.getFields())
      text.append("|").append(field.name).append("=").append(field.value);
    return text.toString();
  }

  @Test
  public void rowsOfThreeAndFourColumnsAndNameValuePairs() {
    // Surrounding spaces are trimmed. Three columns give word, kanji and meaning with an empty
    // transcription, and four columns add the transcription. Columns after those are read as name
    // and value pairs.
    assertEquals("ねこ|猫||cat", text(parse(" ねこ ", "猫", "cat ")));
    assertEquals("ねこ|猫|neko|cat", text(parse("ねこ", "猫", "neko", "cat")));
    assertEquals("ねこ|猫||cat|note=pet|level=5",
        text(parse("ねこ", "猫", "cat", "note", "pet", "level", "5")));
    assertEquals("ねこ|猫|neko|cat|note=pet|level=5",
        text(parse("ねこ", "猫", "neko", "cat", "note", "pet", "level", "5")));
    assertEquals("|猫||cat", text(parse("", "猫", "cat")));
  }

  @Test
  public void rowsWithoutWordOrMeaningGiveNull() {
    // A row that lacks both word and kanji, has a blank meaning, or has only two columns yields
    // null.
    assertNull(parse(" ", "", "cat"));
    assertNull(parse("ねこ", "猫", " "));
    assertNull(parse("ねこ", "cat"));
  }

  @Test
  public void fieldMapTurnsNoteIntoWord() {
    Map<String, String> fields = new LinkedHashMap<>();
    fields.put("Front", "ねこ");
    fields.put("Back", "cat");
    AnkiCollection.Note note = new AnkiCollection.Note(1500L, fields);

    Word word = new AnkiFieldMap("Front", null, null, "Back").toWord(note, new WordPopulator());
    assertEquals("ねこ|||cat", text(word));
    assertEquals("anki", word.getExtSource());
    assertEquals(1500L, word.getExtSourceId());

    // An unmapped part, given a null name, comes out empty; a name the note lacks, such as Kana
    // for the word, gives null.
    Word missing = new AnkiFieldMap("Kana", "Front", "Reading", "Back").toWord(note, new WordPopulator());
    assertEquals("null|ねこ||cat", text(missing));
  }
}
