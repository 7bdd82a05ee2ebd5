/*
 * Builds a database Word from an Anki note by using each stored field name as a key into the
 * note's fields; a null name gives an empty string without a lookup. The meaning goes through the
 * WordPopulator, and the result is tagged with source "anki" and the note's id.
 */
package app.anki;

import app.words.WordPopulator;
import ru.prideren.data.entities.db.Word;

/**
 * Note: field names may be null.
 */
public class AnkiFieldMap {
  public final String word;
  public final String kanji;
  public final String transcription;
  public final String meaning;

  public AnkiFieldMap(String word, String kanji, String transcription, String meaning) {
    this.word = word;
    this.kanji = kanji;
    this.transcription = transcription;
    this.meaning = meaning;
  }

  public Word toWord(AnkiCollection.Note note, WordPopulator wordPopulator) {
    Word dbWord = new Word();
    dbWord.setWord(word != null ? note.fields.get(word) : "");
    dbWord.setKanji(kanji != null ? note.fields.get(kanji) : "");
    dbWord.setTranscription(transcription != null ? note.fields.get(transcription) : "");
    wordPopulator.applyTranslation(dbWord, meaning != null ? note.fields.get(meaning) : "");
    // Only transcription gets this null guard; word and kanji keep whatever the lookup returned.
    if (dbWord.getTranscription() == null)
      dbWord.setTranscription("");

    dbWord.setExtSource("anki");
    dbWord.setExtSourceId(note.id);
    return dbWord;
  }
}
