/*
 * Describes each note type of an AnkiCollection that has notes as a Deck for the user to map, and
 * later turns the chosen mappings into Word objects. The constructor fills decks and notes under
 * the same key, which is the note type's id as a string. decks shows a type by its first note,
 * while notes keeps all of that type's notes. toWords looks notes up by the keys of the mappings
 * it is given, so those keys must come from decks.
 */
package anki;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.anki.AnkiCollection;
import app.anki.AnkiFieldMap;
import app.words.WordPopulator;
import ru.prideren.data.entities.db.Word;

/**
 * What an Anki package offers for import, one Deck per note type, and how the user maps it.
 */
public class AnkiImport {
    /**
     * Group 1 is the double-quoted src value of an img tag, where src follows whitespace; for an
     * img tag with class a and src cat.jpg, group 1 is cat.jpg.
     */
    private static final Pattern IMAGE = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"");

    /**
     * One Deck for each note type that has notes, keyed by the note type's id.
     */
    public final Map<String, Deck> decks = new LinkedHashMap<>();
    /**
     * Holds each type's own notes list as AnkiCollection built it, under the same key as decks.
     */
    private final Map<String, List<AnkiCollection.Note>> notes = new HashMap<>();

    /**
     * A Deck's fields are those of the note type's first note, with the images that they show.
     */
    public AnkiImport(AnkiCollection collection) {
        for (Map.Entry<Long, AnkiCollection.NoteType> entry : collection.noteTypes.entrySet()) {
            AnkiCollection.NoteType type = entry.getValue();
            // A type without notes has no sample note, so it gets neither a Deck nor an entry in
            // notes.
            if (type.notes.isEmpty())
                continue;
            Map<String, String> values = type.notes.get(0).fields;
            Map<String, Uri> images = new LinkedHashMap<>();
            for (String value : values.values()) {
                Matcher image = IMAGE.matcher(value);
                // A repeated image name is kept once, in the place of its first match. Each Uri
                // points at the file of that name in the media folder, where AnkiCollection gave
                // the media files their real names.
                while (image.find())
                    images.put(image.group(1), Uri.fromFile(new File(collection.mediaDir, image.group(1))));
            }
            String key = String.valueOf(entry.getKey());
            decks.put(key, new Deck(type.name, type.notes.size(),
                    Collections.singletonList(new Field(values, images)),
                    new ArrayList<>(type.deckNames), new ArrayList<>(type.tagNames)));
            notes.put(key, type.notes);
        }
    }

    /**
     * Every note of each mapped note type, as a word.
     */
    public ArrayList<Word> toWords(Map<String, Mapping> mappings, WordPopulator wordPopulator) {
        ArrayList<Word> words = new ArrayList<>();
        for (Map.Entry<String, Mapping> mapping : mappings.entrySet()) {
            // A mapping key that is not a key of decks finds no list here, so the keys must come
            // from decks; the words follow the iteration order of the mappings.
            for (AnkiCollection.Note note : notes.get(mapping.getKey()))
                words.add(mapping.getValue().fieldMapping.toWord(note, wordPopulator));
        }
        return words;
    }

    public static class Deck {
        private final String name;
        private final int wordCount;
        private final List<Field> fields;
        private final List<String> deckNames;
        private final List<String> tagNames;

        public Deck(String name, int wordCount, List<Field> fields, List<String> deckNames, List<String> tagNames) {
            this.name = name;
            this.wordCount = wordCount;
            this.fields = fields;
            this.deckNames = deckNames;
            this.tagNames = tagNames;
        }

        public String getName() {
            return name;
        }

        public int getWordCount() {
            return wordCount;
        }

        public List<Field> getFields() {
            return fields;
        }

        public List<String> getDeckNames() {
            return deckNames;
        }

        public List<String> getTagNames() {
            return tagNames;
        }
    }

    public static class Field {
        /**
         * Field name to the value of a sample note, in field order.
         */
        public final Map<String, String> values;
        /**
         * Media file name to its Uri.
         */
        public final Map<String, Uri> images;

        public Field(Map<String, String> values, Map<String, Uri> images) {
            this.values = values;
            this.images = images;
        }
    }

    public static class Mapping {
        public final AnkiFieldMap fieldMapping;
        public final String deckName;
        public final String tagName;

        public Mapping(AnkiFieldMap fieldMapping, String deckName, String tagName) {
            this.fieldMapping = fieldMapping;
            this.deckName = deckName;
            this.tagName = tagName;
        }
    }
}
