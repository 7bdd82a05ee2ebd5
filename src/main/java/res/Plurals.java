package res;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * Plurals resource IDs, taken from the R that aapt makes from src/main/res.
 */
public final class Plurals {
  public static int n_words = R.plurals.n_words;

  public static int import_apkg_mapping_desc_many_types = R.plurals.import_apkg_mapping_desc_many_types;
}
