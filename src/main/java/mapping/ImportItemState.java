/*
 * Keeps the four spinner choices for one import row and turns them into an AnkiFieldMap. The
 * choices map a note type's fields to a word's parts. bind attaches a row's spinners and must come
 * before setFieldValues, which fills them. choices and fieldNames live in this object, so a row
 * that is bound again shows the same selections.
 */
package mapping;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.anki.AnkiFieldMap;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

/**
 * The field mapping of one import row: which of the note type's fields holds the word, the kanji,
 * the transcription and the meaning. It outlives the row's views, which a recycled row rebinds.
 */
public class ImportItemState {
    /**
     * Indexes into both spinners and choices.
     */
    private static final int WORD = 0, KANJI = 1, TRANSCRIPTION = 2, MEANING = 3;

    private final Spinner[] spinners = new Spinner[4];
    private List<String> fieldNames;
    /**
     * For each control, 0 for none or the 1-based position of the chosen field.
     */
    private final int[] choices = new int[4];

    public void bind(View row) {
        int[] ids = {R.id.word_field, R.id.kanji_field, R.id.transcription_field, R.id.meaning_field};
        for (int i = 0; i < spinners.length; i++)
            spinners[i] = row.findViewById(ids[i]);
    }

    /**
     * The first call chooses the fields in the order of an Anki text export: the word first, then
     * the kanji and the transcription where there are enough fields, the meaning last.
     */
    public void setFieldValues(Map<String, String> values) {
        // Defaults are set only on the first call, so a rebound row keeps the user's picks. With 2
        // fields, word is 1 and meaning is 2. With 3 fields, word, kanji and meaning take 1, 2 and
        // 3. With 4 fields, word, kanji, transcription and meaning take 1 to 4.
        if (fieldNames == null) {
            fieldNames = new ArrayList<>(values.keySet());
            int count = fieldNames.size();
            choices[WORD] = count > 0 ? 1 : 0;
            choices[KANJI] = count > 2 ? 2 : 0;
            choices[TRANSCRIPTION] = count > 3 ? 3 : 0;
            choices[MEANING] = count > 1 ? count : 0;
        }
        Context context = spinners[0].getContext();
        int[] labels = {R.string.import_map_word, R.string.import_map_kanji,
                R.string.import_map_transcription, R.string.import_map_meaning};
        for (int i = 0; i < spinners.length; i++) {
            List<String> options = new ArrayList<>();
            // Position 0 is the none entry, so position p stands for fieldNames at p - 1, which
            // fieldName undoes.
            options.add(context.getString(labels[i], context.getString(R.string.import_map_none)));
            for (String name : fieldNames)
                options.add(context.getString(labels[i], name + " (" + values.get(name) + ")"));

            // Copied to a final local so that each listener writes its own control's slot.
            final int control = i;
            spinners[i].setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, options));
            // The selection is restored from choices before the listener is attached; from then on
            // the listener keeps choices in step with the spinner.
            spinners[i].setSelection(choices[i]);
            spinners[i].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    choices[control] = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * A field name is null where none is chosen.
     */
    public AnkiFieldMap getFieldMapping() {
        return new AnkiFieldMap(fieldName(WORD), fieldName(KANJI), fieldName(TRANSCRIPTION), fieldName(MEANING));
    }

    private String fieldName(int control) {
        return choices[control] == 0 ? null : fieldNames.get(choices[control] - 1);
    }
}
