package app.anki;

import java.util.Map;

/**
 * The notes of an Anki collection.
 */
public class AnkiCollection {
  public static class Note {
    public final long id;
    /**
     * Field name to value, in the note type's field order.
     */
    public final Map<String, String> fields;

    public Note(long id, Map<String, String> fields) {
      this.id = id;
      this.fields = fields;
    }
  }
}
