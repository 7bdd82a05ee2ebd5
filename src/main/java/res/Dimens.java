package res;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * Dimension resource IDs, taken from the R that aapt makes from src/main/res.
 */
public final class Dimens {
  public static int text_size_medium = R.dimen.text_size_medium;

  public static int text_size_large = R.dimen.text_size_large;

  public static int text_size_epic = R.dimen.text_size_epic;

  public static int text_size_mega_epic = R.dimen.text_size_mega_epic;

  public static int text_size_big = R.dimen.text_size_big;
}
