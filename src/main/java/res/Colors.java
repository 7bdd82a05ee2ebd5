package res;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * Colour resource IDs, taken from the R that aapt makes from src/main/res.
 */
public final class Colors {
  public static int textPrimary = R.color.textPrimary;

  public static int textSecondary = R.color.textSecondary;

  public static int jaHiragana = R.color.jaHiragana;

  public static int jaHiraganaYoon = R.color.jaHiraganaYoon;

  public static int jaKatakana = R.color.jaKatakana;

  public static int jaKatakanaYoon = R.color.jaKatakanaYoon;

  public static int jaKanji = R.color.jaKanji;
}
