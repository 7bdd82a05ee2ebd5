/*
 * Holds one vocabulary entry as plain mutable state: text fields for the word, kanji,
 * transcription, meaning and extra notes, two flags, a score, an image string and a review
 * counter. Meaning, example, notes, tags, source and level have getters but no setters, so only
 * the full constructor can give them values. No setter or constructor validates its input.
 */
package app.vocab;

import java.util.Arrays;
import java.util.List;

public class VocabEntry {
  private String word;
  private String kanji;
  private String transcription;
  private String meaning;
  private String example;
  private String notes;
  private String tags;
  private String source;
  private String level;
  private boolean learned;
  private boolean favorite;
  private float score;
  private String image;
  private int reviewCount;

  /**
   * reviewCount is not a parameter and always starts at 0; change it afterwards through
   * setReviewCount.
   */
  public VocabEntry(String word, String kanji, String transcription, String meaning, String example,
      String notes, String tags, String source, String level, boolean learned, boolean favorite,
      float score, String image) {
    this.word = word;
    this.kanji = kanji;
    this.transcription = transcription;
    this.meaning = meaning;
    this.example = example;
    this.notes = notes;
    this.tags = tags;
    this.source = source;
    this.level = level;
    this.learned = learned;
    this.favorite = favorite;
    this.score = score;
    this.image = image;
    this.reviewCount = 0;
  }

  /**
   * Leaves every string null, both flags false and score and reviewCount at zero, so getters on an
   * entry built this way can return null.
   */
  public VocabEntry() {}

  /**
   * Returns a new fixed-size list on each call, ordered jlpt5 down to jlpt1; add or remove on it
   * throws UnsupportedOperationException, while set still works.
   */
  public static List<String> jlptLevels() {
    return Arrays.asList("jlpt5", "jlpt4", "jlpt3", "jlpt2", "jlpt1");
  }

  public static boolean matchesLevel(String encodedLevel) {
    return false;
  }

  public String getImage() {
    return this.image;
  }

  public String getWord() {
    return this.word;
  }

  public boolean isLearned() {
    return this.learned;
  }

  public boolean isFavorite() {
    return this.favorite;
  }

  public String getMeaning() {
    return this.meaning;
  }

  public String getKanji() {
    return this.kanji;
  }

  public String getSource() {
    return this.source;
  }

  public String getTags() {
    return this.tags;
  }

  public String getNotes() {
    return this.notes;
  }

  public String getTranscription() {
    return this.transcription;
  }

  public String getExample() {
    return this.example;
  }

  public String getLevel() {
    return this.level;
  }

  public float getScore() {
    return this.score;
  }

  public int getReviewCount() {
    return this.reviewCount;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public void setLearned(boolean learned) {
    this.learned = learned;
  }

  public void setFavorite(boolean favorite) {
    this.favorite = favorite;
  }

  public void setKanji(String kanji) {
    this.kanji = kanji;
  }

  public void setTranscription(String transcription) {
    this.transcription = transcription;
  }

  public void setScore(float score) {
    this.score = score;
  }

  /**
   * No range check: a negative count is stored as given.
   */
  public void setReviewCount(int reviewCount) {
    this.reviewCount = reviewCount;
  }
}
