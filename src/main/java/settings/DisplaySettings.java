/*
 * Reads each option from the default SharedPreferences on every call, so a changed preference
 * takes effect at the next read.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import display.KanjiDisplayMode;

/**
 * How words are shown, read from the app's preferences.
 */
public class DisplaySettings {
    /**
     * The kinds of transcription; a word holds one, in kana.
     */
    public enum TranscriptionType {
        KANA;

        public int getId() {
            // The id is the ordinal, so KANA is 0, and reordering the constants would change the
            // ids.
            return ordinal();
        }
    }

    private final SharedPreferences preferences;

    public DisplaySettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isShowKanji() {
        return preferences.getBoolean("show_kanji", true);
    }

    public KanjiDisplayMode getKanjiMode() {
        // The stored string must be an exact constant name, or valueOf throws
        // IllegalArgumentException; SHOW is the default.
        return KanjiDisplayMode.valueOf(preferences.getString("kanji_mode", KanjiDisplayMode.SHOW.name()));
    }

    public boolean isShowTranscription() {
        return preferences.getBoolean("show_transcription", true);
    }

    public TranscriptionType getTranscriptionType() {
        return TranscriptionType.valueOf(preferences.getString("transcription_type", TranscriptionType.KANA.name()));
    }
}
