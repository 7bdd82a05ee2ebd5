/*
 * Drives the import and share screens under Robolectric with inputs read from system properties,
 * and prints to standard output what each screen shows, so a person can inspect the result without
 * a device. importFile opens ImportActivity on the file named by "import.file", prints the visible
 * rows and the button label, presses import and prints every returned word. shareWord installs the
 * listed packages and opens ShareActivity on a word built from the "share.*" properties. It then
 * prints the card and the target labels, clicks the matching target and prints the intent that was
 * started. The two methods share no state.
 */
package ru.prideren.englishwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.importing.ImportActivity;
import ru.prideren.englishwords.share.ShareActivity;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * Starts a screen under Robolectric on what the user gives and prints what it shows; the README
 * names the commands. Not one of the tests: its name keeps it out of a plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensRun {
    /**
     * Only views that are shown produce a line, so a row whose message is hidden adds nothing; the
     * view must be a TextView or the cast throws.
     */
    private static void print(View view) {
        if (view.isShown())
            System.out.println(((TextView) view).getText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void importFile() {
        // "import.file" must be set: a null path makes new File throw NullPointerException. Making
        // the path absolute gives Uri.fromFile a full file URI whatever the working directory is.
        Activity activity = Robolectric.buildActivity(ImportActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.fromFile(new File(System.getProperty("import.file")).getAbsoluteFile()))).setup().get();
        // A file the screen rejects finishes the activity at once, and the toast it showed is then
        // the only output.
        if (activity.isFinishing()) {
            System.out.println(ShadowToast.getTextOfLatestToast());
            return;
        }
        RecyclerView list = activity.findViewById(R.id.list);
        // Only rows the RecyclerView has laid out are its children, so a long list prints just the
        // visible part.
        for (int i = 0; i < list.getChildCount(); i++) {
            print(list.getChildAt(i).findViewById(R.id.title));
            print(list.getChildAt(i).findViewById(R.id.common_message));
        }
        View button = activity.findViewById(R.id.import_button);
        System.out.println("[" + ((TextView) button).getText() + "]");
        // The click sets the activity result, and the "words" extra is read straight after without
        // idling any looper.
        button.performClick();
        for (Word word : (List<Word>) shadowOf(activity).getResultIntent().getSerializableExtra("words")) {
            System.out.println(word.getWord() + " | " + word.getKanji() + " | " + word.getTranscription() + " | "
                    + word.getTranslation() + " | " + word.getExtSource() + " " + word.getExtSourceId());
        }
    }

    @Test
    public void shareWord() {
        // The default "" splits into one empty name, so one package with an empty name is
        // installed when the property is absent.
        for (String packageName : System.getProperty("share.installed", "").split(",")) {
            PackageInfo app = new PackageInfo();
            app.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        Word word = new Word();
        word.setWord(System.getProperty("share.word", ""));
        word.setKanji(System.getProperty("share.kanji", ""));
        word.setTranscription(System.getProperty("share.transcription", ""));
        word.setTranslation(System.getProperty("share.translation", ""));
        // setup() runs create, start and resume, so the card texts and targets exist before they
        // are read.
        Activity activity = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("word", word)).setup().get();
        for (int id : new int[] {R.id.word_text, R.id.transcription_text, R.id.translation_text})
            print(activity.findViewById(id));

        ViewGroup targets = activity.findViewById(R.id.share_targets);
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView target = (TextView) targets.getChildAt(i);
            System.out.println("[" + target.getText() + "]");
            // Matching ignores case. With "share.target" unset, equalsIgnoreCase(null) is false
            // and nothing is clicked, so started is null and the latest toast, possibly null, is
            // printed.
            if (target.getText().toString().equalsIgnoreCase(System.getProperty("share.target")))
                target.performClick();
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
            return;
        }
        System.out.println(started.getAction() + " " + started.getComponent());
        // A chooser wraps the real send intent in EXTRA_INTENT; unwrapping it lets the next lines
        // print the action, type, text and stream the receiving app would get.
        if (Intent.ACTION_CHOOSER.equals(started.getAction()))
            started = started.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println(started.getAction() + " " + started.getType());
        System.out.println(started.getStringExtra(Intent.EXTRA_TEXT));
        System.out.println((Uri) started.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
