/*
 * Tests ImportActivity on two kinds of input: a zipped package built on the fly and a
 * tab-separated text export. apkg() writes a small SQLite collection and one picture into a zip in
 * the app's files dir, and start() opens the screen on a file through an ACTION_VIEW intent. row
 * and text read the laid-out rows, and pressImport clicks import, checks RESULT_OK and returns the
 * "words" list from the result intent. The tests check row titles and counts, and that deselecting
 * a note type or changing a field mapping changes the result. They also check that a new item map
 * replaces the rows, that a note's picture loads, and which text lines become words.
 */
package ru.prideren.englishwords.importing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import anki.AnkiImport;
import ru.prideren.data.entities.db.Word;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {
    /**
     * Files dir of the Robolectric application, where both the package and the text export are
     * written.
     */
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    /**
     * Two note types: "Japanese" (two notes, four fields) and "Basic" (one note whose back shows
     * bird.png).
     */
    private File apkg() throws Exception {
        File collection = new File(dir, "collection.anki2");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(collection, null);
        // Only the columns the import reads are created: model and deck JSON in col, notes with
        // id, model id, fields and tags, and cards tying a note to a deck.
        db.execSQL("CREATE TABLE col (models TEXT, decks TEXT)");
        db.execSQL("CREATE TABLE notes (id INTEGER, mid INTEGER, flds TEXT, tags TEXT)");
        db.execSQL("CREATE TABLE cards (nid INTEGER, did INTEGER)");
        // Model keys "10" and "20" are what each note's mid column refers to, and deck "1" is what
        // each card's did points at.
        db.execSQL("INSERT INTO col VALUES (?, ?)", new Object[] {
                "{\"10\": {\"name\": \"Japanese\", \"flds\": [{\"name\": \"Kana\"}, {\"name\": \"Kanji\"},"
                        + " {\"name\": \"Reading\"}, {\"name\": \"Meaning\"}]},"
                        + " \"20\": {\"name\": \"Basic\", \"flds\": [{\"name\": \"Front\"}, {\"name\": \"Back\"}]}}",
                "{\"1\": {\"name\": \"JLPT5\"}}"});
        Object[][] notes = {{101, 10, "ねこ\u001f猫\u001fneko\u001fcat"}, {102, 10, "いぬ\u001f犬\u001finu\u001fdog"},
                {201, 20, "とり\u001fbird<img src=\"bird.png\">"}};
        for (Object[] note : notes) {
            // Every note gets the tags " n5 " and exactly one card in deck 1, so each note counts
            // as one word of its note type.
            db.execSQL("INSERT INTO notes VALUES (?, ?, ?, ' n5 ')", note);
            db.execSQL("INSERT INTO cards VALUES (?, 1)", new Object[] {note[0]});
        }
        db.close();

        File apkg = new File(dir, "words.apkg");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apkg))) {
            zip.putNextEntry(new ZipEntry("collection.anki2"));
            zip.write(Files.readAllBytes(collection.toPath()));
            // The media entry maps the zip entry name "0" to bird.png, which is how the import
            // finds the picture the Basic note refers to.
            zip.putNextEntry(new ZipEntry("media"));
            zip.write("{\"0\": \"bird.png\"}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("0"));
            // An 8 by 8 solid blue PNG; packageRowShowsNotePicture checks that pixel (0, 0) of the
            // loaded image is blue.
            Bitmap bird = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bird.eraseColor(Color.BLUE);
            bird.compress(Bitmap.CompressFormat.PNG, 100, zip);
        }
        return apkg;
    }

    /**
     * setup() drives create, start and resume, so the rows are laid out by the time this returns.
     */
    private static ImportActivity start(File file) {
        return Robolectric.buildActivity(ImportActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
    }

    /**
     * A child index equals the adapter position only while every row fits on screen, which holds
     * for these small inputs.
     */
    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<Word> pressImport(Activity activity) {
        activity.findViewById(R.id.import_button).performClick();
        // Checking RESULT_OK here makes each test fail at once if the click did not finish the
        // activity with a result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (List<Word>) shadowOf(activity).getResultIntent().getSerializableExtra("words");
    }

    /**
     * Joins six values with "|"; a null getter prints "null" and extSourceId prints as a number,
     * as in "null|0" for text rows.
     */
    private static String text(Word word) {
        return word.getWord() + "|" + word.getKanji() + "|" + word.getTranscription() + "|"
                + word.getTranslation() + "|" + word.getExtSource() + "|" + word.getExtSourceId();
    }

    @Test
    public void packageRowsMapAndImportSelectedNoteTypes() throws Exception {
        ImportActivity activity = start(apkg());
        // One row per note type, in the order of model keys 10 then 20.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list)).getChildCount());
        View japanese = row(activity, 0), basic = row(activity, 1);
        assertEquals("Japanese (2 words)", text(japanese, R.id.title));
        assertEquals("Basic (1 word)", text(basic, R.id.title));
        // The common message is shown on the first row only, and it begins with the number of note
        // types.
        assertTrue(text(japanese, R.id.common_message).startsWith("The package has 2 note types."));
        assertEquals(View.GONE, basic.findViewById(R.id.common_message).getVisibility());
        // 3 is the two Japanese notes plus the one Basic note, all selected at first.
        assertEquals("Import 3 words", ((TextView) activity.findViewById(R.id.import_button)).getText().toString());

        // Clicking the container deselects the Basic row: 3 - 1 = 2 words.
        basic.findViewById(R.id.checkbox_container).performClick();
        assertEquals("Import 2 words", ((TextView) activity.findViewById(R.id.import_button)).getText().toString());
        ((Spinner) japanese.findViewById(R.id.kanji_field)).setSelection(0);
        // Idling the main looper lets the spinner's selection callback run before the click reads
        // the mapping.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> words = new ArrayList<>();
        for (Word word : pressImport(activity))
            words.add(text(word));
        // Kana, reading and meaning become word, transcription and translation, and each word
        // carries the source "anki" and its note id.
        assertEquals(List.of("ねこ||neko|cat|anki|101", "いぬ||inu|dog|anki|102"), words);
    }

    @Test
    public void newPackageReplacesTheRows() throws Exception {
        ImportActivity activity = start(apkg());
        RecyclerView list = activity.findViewById(R.id.list);
        ImportAdapter adapter = (ImportAdapter) list.getAdapter();
        // A single deck holding one field map replaces the whole item map, not just adding a row.
        adapter.submitItems(Map.of("30", new AnkiImport.Deck("Kanji", 1, List.of(
                new AnkiImport.Field(Map.of("Front", "山"), Map.of())), List.of(), List.of())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        // Only the new key is selected afterwards, so selections from the old rows do not carry
        // over.
        assertEquals(Set.of("30"), adapter.getSelectedItems().keySet());
    }

    @Test
    public void packageRowShowsNotePicture() throws Exception {
        ImportActivity activity = start(apkg());
        // The Japanese notes have no img tag, so their row keeps the picture view GONE.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.picture_view).getVisibility());
        ImageView picture = ((ru.prideren.englishwords.widget.WordPictureView)
                row(activity, 1).findViewById(R.id.picture_view)).getImageView();
        // The picture is decoded off the main thread, so the loop idles the main looper every 20
        // ms until a drawable appears or 10 seconds pass.
        for (long deadline = System.currentTimeMillis() + 10000;
             picture.getDrawable() == null && System.currentTimeMillis() < deadline; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        // Layer 1 of the TransitionDrawable is the image that is faded in, so its pixels are those
        // of the decoded picture.
        Drawable loaded = ((TransitionDrawable) picture.getDrawable()).getDrawable(1);
        assertEquals(Color.BLUE, ((BitmapDrawable) loaded).getBitmap().getPixel(0, 0));
    }

    @Test
    public void textExportImportsRowsWithWordAndMeaning() throws Exception {
        File export = new File(dir, "words.txt");
        // The header line is not a word. A three-column line is kana, kanji and meaning; a
        // four-column line adds the reading before the meaning. In the seven-column line the fifth
        // value becomes an extra field, and the last line's meaning is empty.
        Files.write(export.toPath(), ("#separator:tab\nねこ\t猫\tcat\nいぬ\t犬\tinu\tdog\n"
                + "とり\t鳥\tbird\texample\t鳥が飛ぶ\tlevel\tn5\nさる\t猿\t\n").getBytes(StandardCharsets.UTF_8));
        ImportActivity activity = start(export);
        assertEquals("Import 3 words", ((TextView) activity.findViewById(R.id.import_button)).getText().toString());

        List<Word> words = pressImport(activity);
        // Text rows carry no source, so extSource stays null and extSourceId 0.
        assertEquals("ねこ|猫||cat|null|0", text(words.get(0)));
        assertEquals("いぬ|犬|inu|dog|null|0", text(words.get(1)));
        assertEquals("とり|鳥||bird|null|0", text(words.get(2)));
        assertEquals("鳥が飛ぶ", words.get(2).getFields().get(0).value);
        // Four data lines give three words, because the line with an empty third column yields
        // none.
        assertEquals(3, words.size());
    }
}
