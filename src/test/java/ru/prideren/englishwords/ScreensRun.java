package ru.prideren.englishwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import res.Ids;
import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.importing.ImportActivity;

/**
 * Starts a screen under Robolectric on what the user gives and prints what it shows; the README
 * names the commands. Not one of the tests: its name keeps it out of a plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensRun {
    private static void print(View view) {
        if (view.isShown())
            System.out.println(((TextView) view).getText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void importFile() {
        Activity activity = Robolectric.buildActivity(ImportActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.fromFile(new File(System.getProperty("import.file")).getAbsoluteFile()))).setup().get();
        if (activity.isFinishing()) {
            System.out.println(ShadowToast.getTextOfLatestToast());
            return;
        }
        RecyclerView list = activity.findViewById(Ids.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            print(list.getChildAt(i).findViewById(Ids.title));
            print(list.getChildAt(i).findViewById(Ids.common_message));
        }
        View button = activity.findViewById(Ids.import_button);
        System.out.println("[" + ((TextView) button).getText() + "]");
        button.performClick();
        for (Word word : (List<Word>) shadowOf(activity).getResultIntent().getSerializableExtra("words")) {
            System.out.println(word.getWord() + " | " + word.getKanji() + " | " + word.getTranscription() + " | "
                    + word.getTranslation() + " | " + word.getExtSource() + " " + word.getExtSourceId());
        }
    }
}
