/*
 * A plain name and value pair; being Serializable lets it travel inside a serialized Word.
 */
package app.vocab;

import java.io.Serializable;

/**
 * An extra named field of a word, such as an example or a note.
 */
public class WordField implements Serializable {
  public final String name;
  public final String value;

  public WordField(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
