package res;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * View resource IDs, taken from the R that aapt makes from src/main/res.
 */
public final class Ids {
  public static int picture_view = R.id.picture_view;

  public static int checkbox = R.id.checkbox;

  public static int checkbox_container = R.id.checkbox_container;

  public static int title = R.id.title;

  public static int common_message = R.id.common_message;

  public static int word_field = R.id.word_field;

  public static int kanji_field = R.id.kanji_field;

  public static int transcription_field = R.id.transcription_field;

  public static int meaning_field = R.id.meaning_field;

  public static int list = R.id.list;

  public static int import_button = R.id.import_button;

  public static int card = R.id.card;

  public static int word_text = R.id.word_text;

  public static int transcription_text = R.id.transcription_text;

  public static int translation_text = R.id.translation_text;

  public static int share_targets = R.id.share_targets;
}
