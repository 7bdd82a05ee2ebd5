/*
 * Turns a Word into Japanese display text: it picks kana, kanji or both from the display settings,
 * colours each character by script, and builds the hint for typed answers. getWordPlainText and
 * buildStyledWordText use the same branch order to choose the lines, so one returns the unstyled
 * text of the other and both must change together. The remaining methods return fixed values such
 * as the Japanese locale, the "jpn" code and the delayed sync mode.
 */
package words.text;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import display.KanjiDisplayMode;
import japanese.KanaSets;
import japanese.KanjiExclusions;
import ru.prideren.data.entities.db.Word;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;
import settings.DisplaySettings;
import sync.SyncMode;
import translation.LanguageSide;
import translation.Translation;
import utils.AppUtils;
import app.vocab.VocabEntry;
import vocablist.VocabListAdapter;

/**
 * Utility class used for doing some stuff related to word texts.
 */
public class WordTextUtils {
    /**
     * One shared instance, returned by getLocale for either language side.
     */
    private static final Locale JAPANESE_LOCALE = new Locale("ja");

    public static float getMediumTextSize(Context context, int width) {
        // Scales the medium text dimension by 1.2 whatever width is passed.
        return context.getResources().getDimension(R.dimen.text_size_medium)*1.2f;
    }

    public static float getAdaptiveTextSize(Context context, int width) {
        // Picks the epic size for views at most 5.3% of the screen width and the large size
        // otherwise: on a 1080-pixel screen a 50-pixel view (ratio about 0.046) gets epic and a
        // 100-pixel one (about 0.093) gets large.
        int screenWidth = AppUtils.getScreenWidth(context);
        float screenSizeRelation = ((float)width)/screenWidth;
        return context.getResources().getDimension(screenSizeRelation<=0.053F ? R.dimen.text_size_epic : R.dimen.text_size_large);
    }

    public static float getMegaEpicTextSize(Context context, int width) {
        return context.getResources().getDimension(R.dimen.text_size_mega_epic)*1.4f;
    }

    public static Locale getLocale(LanguageSide screeningSide) {
        return JAPANESE_LOCALE;
    }

    public static String getLanguageCode() {
        return "jpn";
    }

    public static String getUpperLanguageCode() {
        return "JPN";
    }

    public static String getBlankText() {
        return "";
    }

    public static SpannableStringBuilder getTranscriptionText(Word word, DisplaySettings displaySettings, Context context) {
        SpannableStringBuilder transcriptionText = new SpannableStringBuilder();
        // Returns an empty builder, not null, when transcription display is off.
        if (displaySettings.isShowTranscription()) {
            transcriptionText.append(word.getTranscription(displaySettings.getTranscriptionType().getId()));
        }
        return transcriptionText;
    }

    /**
     * Builds the hint for the user's answer being tested.
     * @return a word hint entity
     */
    public static WordInput.Hint buildWordHint(
            boolean screening, Translation translation, Word word, DisplaySettings displaySettings, Context context) {
        // When screening, the expected answer is the translation text in the translation's
        // language.
        if (screening) {
            return new WordInput.Hint(
                    context.getString(R.string.enter_word_here),
                    Collections.singletonList(translation.getText(word)),
                    translation.getLanguageCode()
            );
        }
        // Nulls become empty strings and both parts are trimmed before the emptiness checks, so
        // whitespace-only parts count as missing.
        String kana = (word.getWord() != null ? word.getWord() : "").trim();
        String kanji = (word.getKanji() != null ? word.getKanji(): "").trim();
        // With both parts present either is accepted; with only kanji, just kanji; otherwise the
        // kana, which is an empty string if the word has neither.
        if (!TextUtils.isEmpty(kana) && !TextUtils.isEmpty(kanji)) {
            return new WordInput.Hint(
                    context.getString(R.string.enter_word_here_kana_or_kanji),
                    Arrays.asList(kana, kanji),
                    getLanguageCode()
            );
        }
        if (!TextUtils.isEmpty(kanji)) {
            return new WordInput.Hint(
                    context.getString(R.string.enter_word_here_kanji),
                    Collections.singletonList(kanji),
                    getLanguageCode()
            );
        }
        return new WordInput.Hint(
                context.getString(R.string.enter_word_here_kana),
                Collections.singletonList(kana),
                getLanguageCode()
        );
    }

    public static List<VocabListAdapter.Item> emptyItems(Context context, List<VocabEntry> vocabEntries) {
        // Ignores its arguments and returns an immutable empty list, so callers must not add to
        // it.
        return Collections.emptyList();
    }

    public static SpannableStringBuilder getWordDisplayText(Word word, DisplaySettings displaySettings, Context context) {
        boolean displayKanji = displaySettings.isShowKanji();
        KanjiDisplayMode kanjiDisplayMode = displaySettings.getKanjiMode();

        return buildStyledWordText(word, displayKanji, kanjiDisplayMode, context);
    }

    public static SpannableStringBuilder getWordDisplayTextShown(
            Word word, DisplaySettings displaySettings, Context context) {
        // Ignores the display settings and always shows kanji in SHOW mode.
        return buildStyledWordText(word, true, KanjiDisplayMode.SHOW, context);
    }

    /**
     * A copy of {@link #getWordDisplayText(Word, DisplaySettings, Context)} but with no spans.
     *
     * @param word word to get the string from
     * @param displaySettings display settings
     * @param context context
     * @return a copy of {@link #getWordDisplayText(Word, DisplaySettings, Context)} but with no spans
     */
    public static String getWordPlainText(Word word, DisplaySettings displaySettings, Context context) {
        String kana = (word.getWord() != null ? word.getWord() : "").trim();
        String kanji = (word.getKanji() != null ? word.getKanji() : "").trim();

        if (TextUtils.isEmpty(kana) && TextUtils.isEmpty(kanji))
            return "";

        boolean displayKanji = displaySettings.isShowKanji();
        KanjiDisplayMode kanjiDisplayMode = displaySettings.getKanjiMode();

        String text;
        // Chooses the lines in the same way as buildStyledWordText but returns them without spans;
        // the worked cases are there.
        if (displayKanji && !TextUtils.isEmpty(kanji)
                && (TextUtils.isEmpty(kana) || kanjiDisplayMode == KanjiDisplayMode.HIDE)) {
            text = kanji;
        } else if (!TextUtils.isEmpty(kana) && !TextUtils.isEmpty(kanji)
                && displayKanji && kanjiDisplayMode != KanjiDisplayMode.HIDE) {
            text = kana+"\n"+kanji;
        } else if (!TextUtils.isEmpty(kana)) {
            text = kana;
        } else if (!TextUtils.isEmpty(kanji)) {
            text = kanji;
        } else {
            text = "";
        }

        return text;
    }

    public static SpannableStringBuilder buildStyledWordText(Word word, boolean displayKanji, KanjiDisplayMode kanjiDisplayMode, Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String kana = (word.getWord() != null ? word.getWord() : "").trim();
        String kanji = (word.getKanji() != null ? word.getKanji() : "").trim();

        // A word with neither part gives an empty builder with no spans.
        if (TextUtils.isEmpty(kana) && TextUtils.isEmpty(kanji))
            return text;

        boolean dispKanji, dispKana;
        // Example with kana "たべる" and kanji "食べる": with kanji on and mode HIDE the kanji is shown
        // alone; with kanji on and another mode the text is "たべる\n食べる"; with kanji off the kana is
        // shown alone. A word with kanji but no kana shows the kanji even when kanji display is
        // off, through the fourth branch.
        if (displayKanji && !TextUtils.isEmpty(kanji)
                && (TextUtils.isEmpty(kana) || kanjiDisplayMode == KanjiDisplayMode.HIDE)) {
            dispKana = false;
            dispKanji = true;
            text.append(kanji);
        } else if (!TextUtils.isEmpty(kana) && !TextUtils.isEmpty(kanji)
                && displayKanji && kanjiDisplayMode != KanjiDisplayMode.HIDE) {
            dispKana = true;
            dispKanji = true;
            text.append(kana).append("\n").append(kanji);
        } else if (!TextUtils.isEmpty(kana)) {
            dispKana = true;
            dispKanji = false;
            text.append(kana);
        } else if (!TextUtils.isEmpty(kanji)) {
            dispKana = false;
            dispKanji = true;
            text.append(kanji);
        } else {
            dispKana = dispKanji = false;
        }

        // colorStart is where per-character colouring begins; it moves past the kana line only in
        // SHOW_GRAYED_OUT with both lines.
        int colorStart = 0;
        if (dispKana && dispKanji && kanjiDisplayMode == KanjiDisplayMode.SHOW_GRAYED_OUT) {
            // For kana of length 3, colorStart is 4. The gray span covers indices 0 to 2, the
            // newline at 3 is left out, and colouring starts at the first kanji.
            colorStart = kana.length()+1;
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textSecondary)), 0, colorStart-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan with false takes the size in pixels, matching getDimension, which
            // returns pixels.
            text.setSpan(new AbsoluteSizeSpan((int)context.getResources().getDimension(R.dimen.text_size_big), false), 0, colorStart-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Colours each non-whitespace character from colorStart on, so the newline is skipped and
        // in grayed-out mode the kana line keeps its gray.
        for (int i=colorStart; i<text.length(); i++) {
            char chr = text.charAt(i);
            if (Character.isWhitespace(chr))
                continue;

            Integer jaColor;
            // The checks run in order, so a character found in more than one set takes the colour
            // of the first match.
            if (KanaSets.HIRAGANA.contains(chr)) {
                jaColor = R.color.jaHiragana;
            } else if (KanaSets.HIRAGANA_YOON.contains(chr)
                    || KanaSets.HIRAGANA_MARK == chr) {
                jaColor = R.color.jaHiraganaYoon;
            } else if (KanaSets.KATAKANA.contains(chr)) {
                jaColor = R.color.jaKatakana;
            } else if (KanaSets.KATAKANA_YOON.contains(chr)
                    || KanaSets.KATAKANA_MARK == chr) {
                jaColor = R.color.jaKatakanaYoon;
            } else if (chr == KanaSets.NON_KANJI_MARK
                    || KanjiExclusions.CHARS.contains(chr)) {
                // The non-kanji mark and excluded characters get no span and keep the text's
                // default colour.
                jaColor = null;
            } else {
                // Any character in none of the sets, Latin letters and digits included, is
                // coloured as kanji.
                jaColor = R.color.jaKanji;
            }

            if (jaColor != null) {
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, jaColor)), i, i+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return text;
    }

    public static String getWebClientId() {
        return "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
    }

    /**
     * Returns true unconditionally, so every check against it passes.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    public static SyncMode getDefaultSyncMode() {
        return SyncMode.DELAYED;
    }
}
