/*
 * Opens the file named by the intent's data and tells an Anki package from a text export by its
 * first bytes. A package is unpacked into the cache folder and wrapped in an AnkiImport, whose
 * decks feed the adapter for mapping. A text export is parsed at once into textWords. The import
 * button returns the mapped notes if ankiImport was set, and textWords otherwise.
 */
package ru.prideren.englishwords.importing;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import anki.AnkiImport;
import app.anki.AnkiCollection;
import app.anki.AnkiRowParser;
import app.words.WordPopulator;
import ru.prideren.data.entities.db.Word;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * Imports the words of the file that the intent's data names: an Anki package (.apkg, a zip), one
 * row for each note type, or else an Anki text export. The screen ends with RESULT_OK and the
 * words in an ArrayList extra named "words".
 */
public class ImportActivity extends Activity implements ImportAdapter.OnCountChangedListener {
    private final ImportAdapter adapter = new ImportAdapter(this);
    private final WordPopulator wordPopulator = new WordPopulator();
    private Button importButton;
    private AnkiImport ankiImport;
    private final ArrayList<Word> textWords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        // importButton must be found before the file is read, because readTextExport calls
        // onCountChanged, which sets the button's text.
        importButton = findViewById(R.id.import_button);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        try (InputStream in = new BufferedInputStream(getContentResolver().openInputStream(getIntent().getData()))) {
            // The mark lets the four signature bytes be read and then rewound, so the parsers see
            // the stream from its start.
            in.mark(4);
            // A zip begins with P, K, 3, 4. The && stops at the first mismatch, and reset rewinds
            // however many bytes were read.
            boolean zip = in.read() == 'P' && in.read() == 'K' && in.read() == 3 && in.read() == 4;
            in.reset();
            if (zip) {
                ankiImport = new AnkiImport(new AnkiCollection(in, new File(getCacheDir(), "anki")));
                adapter.submitItems(ankiImport.decks);
            } else {
                readTextExport(in);
            }
        } catch (IOException | JSONException | SQLiteException e) {
            Toast.makeText(this, R.string.import_failed, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        importButton.setOnClickListener(view -> {
            ArrayList<Word> words = ankiImport != null
                    ? ankiImport.toWords(adapter.getSelectedItems(), wordPopulator) : textWords;
            setResult(RESULT_OK, new Intent().putExtra("words", words));
            finish();
        });
    }

    /**
     * Lines starting with "#" are the export's header; rows that give no word are skipped.
     */
    private void readTextExport(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            Word word = line.startsWith("#") ? null
                    : AnkiRowParser.parseRow(Arrays.asList(line.split("\t", -1)), wordPopulator);
            if (word != null)
                textWords.add(word);
        }
        onCountChanged(textWords.size());
    }

    @Override
    public void onCountChanged(int count) {
        importButton.setText(getString(R.string.import_words,
                getResources().getQuantityString(R.plurals.n_words, count, count)));
    }
}
