/*
 * Tests WordTextUtils, which builds a word's input hint and its coloured display text. Each test
 * first stores "kanji_mode" in the default shared preferences through settings() and builds a
 * DisplaySettings from it. It then calls the utility and compares text, answers, spans or sizes.
 * colours() flattens the ForegroundColorSpans into one colour per character, so a whole string's
 * colouring is compared in one assert. The modes SHOW, SHOW_GRAYED_OUT and HIDE change how kana
 * and kanji appear.
 */
package words.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import ru.prideren.data.entities.db.Word;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;
import settings.DisplaySettings;
import translation.Translation;

@RunWith(RobolectricTestRunner.class)
public class WordTextUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Word word(String kana, String kanji) {
        Word word = new Word();
        word.setWord(kana);
        word.setKanji(kanji);
        word.setTranslation("cat");
        return word;
    }

    private DisplaySettings settings(String kanjiMode) {
        // commit() writes synchronously, so the DisplaySettings built next reads the new mode.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("kanji_mode", kanjiMode).commit();
        return new DisplaySettings(context);
    }

    /**
     * The colour of each character: its span's colour, or 0 where it has none.
     */
    private static int[] colours(SpannableStringBuilder text) {
        // A 0 entry means no span covers that character; where spans overlap, the one returned
        // later wins.
        int[] colours = new int[text.length()];
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class))
            for (int i = text.getSpanStart(span); i < text.getSpanEnd(span); i++)
                colours[i] = span.getForegroundColor();
        return colours;
    }

    private int colour(int res) {
        return ContextCompat.getColor(context, res);
    }

    @Test
    public void hintsForScreeningAndEachKindOfWord() {
        DisplaySettings settings = settings("SHOW");
        // With the first argument true, the hint asks for the translation: the only answer is
        // "cat", and the language code comes from the Translation.
        WordInput.Hint hint = WordTextUtils.buildWordHint(true, new Translation("en"), word("ねこ", "猫"), settings, context);
        assertEquals(context.getString(R.string.enter_word_here), hint.text);
        assertEquals(Collections.singletonList("cat"), hint.answers);
        assertEquals("en", hint.languageCode);

        // Otherwise the answers are the kana and the kanji, with the spaces around " ねこ " trimmed,
        // and the language code is "jpn".
        hint = WordTextUtils.buildWordHint(false, null, word(" ねこ ", "猫"), settings, context);
        assertEquals(context.getString(R.string.enter_word_here_kana_or_kanji), hint.text);
        assertEquals(Arrays.asList("ねこ", "猫"), hint.answers);
        assertEquals("jpn", hint.languageCode);

        // A null kana leaves the kanji as the only answer and picks the kanji-only prompt.
        hint = WordTextUtils.buildWordHint(false, null, word(null, "猫"), settings, context);
        assertEquals(context.getString(R.string.enter_word_here_kanji), hint.text);
        assertEquals(Collections.singletonList("猫"), hint.answers);

        // A blank kanji " " counts as absent, so the kana prompt is used, and the empty kana still
        // stays as the one answer "".
        hint = WordTextUtils.buildWordHint(false, null, word("", " "), settings, context);
        assertEquals(context.getString(R.string.enter_word_here_kana), hint.text);
        assertEquals(Collections.singletonList(""), hint.answers);
    }

    @Test
    public void displayTextColoursEachScript() {
        DisplaySettings settings = settings("SHOW");
        // Per character the expected colours are き hiragana, then ゃ and ゝ hiragana yoon, ・ none, キ
        // katakana, ャ and ー katakana yoon, the newline none, 猫 kanji and 々 none.
        Word word = word("きゃゝ・キャー", "猫々");
        SpannableStringBuilder text = WordTextUtils.getWordDisplayText(word, settings, context);

        assertEquals("きゃゝ・キャー\n猫々", text.toString());
        // In SHOW mode the plain text has the same characters as the display text.
        assertEquals(text.toString(), WordTextUtils.getWordPlainText(word, settings, context));
        int hiragana = colour(R.color.jaHiragana), hiraganaYoon = colour(R.color.jaHiraganaYoon);
        int katakana = colour(R.color.jaKatakana), katakanaYoon = colour(R.color.jaKatakanaYoon);
        assertArrayEquals(new int[] {hiragana, hiraganaYoon, hiraganaYoon, 0, katakana, katakanaYoon,
                katakanaYoon, 0, colour(R.color.jaKanji), 0}, colours(text));
    }

    @Test
    public void grayedOutKanaAndHiddenKanji() {
        Word word = word("ねこ", "猫");
        SpannableStringBuilder text = WordTextUtils.getWordDisplayText(word, settings("SHOW_GRAYED_OUT"), context);
        // Grayed-out kana take textSecondary, while the kanji keeps the kanji colour.
        assertArrayEquals(new int[] {colour(R.color.textSecondary), colour(R.color.textSecondary), 0,
                colour(R.color.jaKanji)}, colours(text));
        // The size span ends at index 2, right after the two kana, and its size is text_size_big.
        AbsoluteSizeSpan size = text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(2, text.getSpanEnd(size));
        assertEquals((int) context.getResources().getDimension(R.dimen.text_size_big), size.getSize());

        DisplaySettings hide = settings("HIDE");
        // HIDE drops the kana and the newline, leaving only the kanji.
        assertEquals("猫", WordTextUtils.getWordDisplayText(word, hide, context).toString());
        assertEquals("猫", WordTextUtils.getWordPlainText(word, hide, context));
        // With an empty kanji, HIDE falls back to showing the kana.
        assertEquals("ねこ", WordTextUtils.getWordPlainText(word("ねこ", ""), hide, context));
    }

    @Test
    public void adaptiveTextSizeSwitchesAtThreshold() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        float epic = context.getResources().getDimension(R.dimen.text_size_epic);
        float large = context.getResources().getDimension(R.dimen.text_size_large);
        // The switch point is the screen width times 0.053, truncated to an int: that value still
        // gets text_size_epic, and one more gets text_size_large.
        assertEquals(epic, WordTextUtils.getAdaptiveTextSize(context, (int) (screenWidth * 0.053f)), 0f);
        assertEquals(large, WordTextUtils.getAdaptiveTextSize(context, (int) (screenWidth * 0.053f) + 1), 0f);
    }
}
