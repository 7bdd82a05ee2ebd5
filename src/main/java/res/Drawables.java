package res;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * Drawable resource IDs, taken from the R that aapt makes from src/main/res.
 */
public final class Drawables {
  public static int ic_share_instagram = R.drawable.ic_share_instagram;

  public static int ic_share_twitter = R.drawable.ic_share_twitter;

  public static int ic_share_vk = R.drawable.ic_share_vk;

  public static int ic_share_facebook = R.drawable.ic_share_facebook;

  public static int ic_share = R.drawable.ic_share;
}
