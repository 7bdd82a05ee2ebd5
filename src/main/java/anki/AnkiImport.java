package anki;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.anki.AnkiFieldMap;

/**
 * What an Anki package offers for import, one Deck per note type, and how the user maps it.
 */
public class AnkiImport {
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
