/*
 * Unpacks an Anki package stream into a folder, then reads its note types, notes, tags and deck
 * names from the SQLite collection there. The constructor empties the folder and copies every zip
 * entry into it, keeping the media index in memory. It then renames the numbered media files to
 * their real names and opens the collection read-only for read. read must build noteTypes before
 * the notes and cards queries, because both attach to a NoteType looked up by its id.
 */
package app.anki;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The note types and notes of an Anki package (.apkg): a zip holding the collection, an SQLite
 * database, and the media files, numbered, with a "media" JSON that names them. The package is
 * unpacked into a folder, the media under their names.
 */
public class AnkiCollection {
  /**
   * A note type with its notes, in the order of their ids, the decks that their cards are in and
   * their tags.
   */
  public static class NoteType {
    public final String name;
    final List<String> fieldNames;
    public final List<Note> notes = new ArrayList<>();
    public final Set<String> deckNames = new LinkedHashSet<>();
    public final Set<String> tagNames = new LinkedHashSet<>();

    NoteType(String name, List<String> fieldNames) {
      this.name = name;
      this.fieldNames = fieldNames;
    }
  }

  public static class Note {
    public final long id;
    /**
     * Field name to value, in the note type's field order.
     */
    public final Map<String, String> fields;

    public Note(long id, Map<String, String> fields) {
      this.id = id;
      this.fields = fields;
    }
  }

  /**
   * By note type id, in the order of the ids.
   */
  public final Map<Long, NoteType> noteTypes = new TreeMap<>();
  public final File mediaDir;

  public AnkiCollection(InputStream apkg, File dir) throws IOException, JSONException {
    mediaDir = dir;
    dir.mkdirs();
    // Files of an earlier package, such as its collection.anki21, must not be read for this one.
    for (File old : dir.listFiles())
      old.delete();

    ByteArrayOutputStream media = new ByteArrayOutputStream();
    ZipInputStream zip = new ZipInputStream(apkg);
    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
      // Only the last part of the entry's path is kept, so every entry is written directly into
      // dir.
      String name = new File(entry.getName()).getName();
      // Closing a ByteArrayOutputStream has no effect, so the media index is still readable after
      // the try.
      try (OutputStream out = name.equals("media") ? media : new FileOutputStream(new File(dir, name))) {
        copy(zip, out);
      }
    }
    if (media.size() > 0) {
      JSONObject names = new JSONObject(media.toString("UTF-8"));
      for (Iterator<String> numbers = names.keys(); numbers.hasNext(); ) {
        String number = numbers.next();
        // Keys are the entry names of media files and values are their real names, with any folder
        // part dropped; renameTo returns false when a numbered file is missing.
        new File(dir, number).renameTo(new File(dir, new File(names.getString(number)).getName()));
      }
    }

    File collection = new File(dir, "collection.anki21");
    // collection.anki21 is preferred when both collection files are present.
    if (!collection.exists())
      collection = new File(dir, "collection.anki2");
    SQLiteDatabase db = SQLiteDatabase.openDatabase(collection.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    try {
      read(db);
    } finally {
      db.close();
    }
  }

  private void read(SQLiteDatabase db) throws JSONException {
    // Only the first row of col is read; its models and decks columns hold JSON objects keyed by
    // id.
    Cursor col = db.rawQuery("SELECT models, decks FROM col", null);
    col.moveToFirst();
    JSONObject models = new JSONObject(col.getString(0));
    JSONObject decks = new JSONObject(col.getString(1));
    col.close();
    for (Iterator<String> ids = models.keys(); ids.hasNext(); ) {
      String id = ids.next();
      JSONArray fields = models.getJSONObject(id).getJSONArray("flds");
      List<String> fieldNames = new ArrayList<>();
      for (int i = 0; i < fields.length(); i++)
        fieldNames.add(fields.getJSONObject(i).getString("name"));
      // The TreeMap orders the types by numeric id, whatever the order of the JSON keys.
      noteTypes.put(Long.parseLong(id), new NoteType(models.getJSONObject(id).getString("name"), fieldNames));
    }

    Cursor notes = db.rawQuery("SELECT id, mid, flds, tags FROM notes ORDER BY id", null);
    while (notes.moveToNext()) {
      NoteType type = noteTypes.get(notes.getLong(1));
      // Fields are separated by U+001F. The -1 limit keeps trailing empty values, so three fields
      // whose last two are empty split into three parts rather than one.
      String[] values = notes.getString(2).split("\u001f", -1);
      Map<String, String> fields = new LinkedHashMap<>();
      for (int i = 0; i < type.fieldNames.size(); i++)
        fields.put(type.fieldNames.get(i), i < values.length ? values[i] : "");
      type.notes.add(new Note(notes.getLong(0), fields));
      // Leading or doubled spaces give empty strings, which are skipped; the set keeps each tag
      // once.
      for (String tag : notes.getString(3).split(" ")) {
        if (!tag.isEmpty())
          type.tagNames.add(tag);
      }
    }
    notes.close();

    // DISTINCT yields each pair of note type and deck once; the deck id is read as a string to key
    // the decks JSON.
    Cursor cards = db.rawQuery("SELECT DISTINCT notes.mid, cards.did FROM cards JOIN notes ON notes.id = cards.nid", null);
    while (cards.moveToNext())
      noteTypes.get(cards.getLong(0)).deckNames.add(decks.getJSONObject(cards.getString(1)).getString("name"));
    cards.close();
  }

  private static void copy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; )
      out.write(buffer, 0, n);
  }
}
