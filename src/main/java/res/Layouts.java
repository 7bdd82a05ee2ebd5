package res;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * Layout resource IDs, taken from the R that aapt makes from src/main/res.
 */
public final class Layouts {
  public static int item_apkg_fields = R.layout.item_apkg_fields;

  public static int activity_import = R.layout.activity_import;

  public static int activity_share = R.layout.activity_share;

  public static int item_share_target = R.layout.item_share_target;
}
