package res;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * String resource IDs, taken from the R that aapt makes from src/main/res.
 */
public final class Strings {
  public static int share_app_instagram = R.string.share_app_instagram;

  public static int share_app_twitter = R.string.share_app_twitter;

  public static int share_app_vk = R.string.share_app_vk;

  public static int share_app_facebook = R.string.share_app_facebook;

  public static int share_other_apps = R.string.share_other_apps;

  public static int share_bottom_text = R.string.share_bottom_text;

  public static int ios_app_id = R.string.ios_app_id;

  public static int enter_word_here = R.string.enter_word_here;

  public static int enter_word_here_kana_or_kanji = R.string.enter_word_here_kana_or_kanji;

  public static int enter_word_here_kanji = R.string.enter_word_here_kanji;

  public static int enter_word_here_kana = R.string.enter_word_here_kana;

  public static int import_model_name_words_count = R.string.import_model_name_words_count;

  public static int import_model_number_words_count = R.string.import_model_number_words_count;

  public static int import_apkg_mapping_desc = R.string.import_apkg_mapping_desc;

  public static int import_map_word = R.string.import_map_word;

  public static int import_map_kanji = R.string.import_map_kanji;

  public static int import_map_transcription = R.string.import_map_transcription;

  public static int import_map_meaning = R.string.import_map_meaning;

  public static int import_map_none = R.string.import_map_none;

  public static int import_words = R.string.import_words;

  public static int import_failed = R.string.import_failed;

  public static int share_failed = R.string.share_failed;
}
