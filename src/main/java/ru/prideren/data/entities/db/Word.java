/*
 * Holds one word's data as plain fields with getters and setters. Being Serializable, a list of
 * words can be passed in an Intent extra. The fields list is created once and handed out directly,
 * so callers such as WordPopulator change it in place.
 */
package ru.prideren.data.entities.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.vocab.WordField;

/**
 * A word to learn: its kana, kanji, transcription and translation, its extra fields, and where it
 * was imported from.
 */
public class Word implements Serializable {
    private String word;
    private String kanji;
    private String transcription;
    private String translation;
    private final List<WordField> fields = new ArrayList<>();
    /**
     * The test expects "anki" here for words made from Anki notes.
     */
    private String extSource;
    /**
     * 0 until it is set.
     */
    private long extSourceId;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getKanji() {
        return kanji;
    }

    public void setKanji(String kanji) {
        this.kanji = kanji;
    }

    public String getTranscription() {
        return transcription;
    }

    /**
     * A word holds one transcription, which is given for any transcription type.
     */
    public String getTranscription(int transcriptionTypeId) {
        return transcription;
    }

    public void setTranscription(String transcription) {
        this.transcription = transcription;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public List<WordField> getFields() {
        return fields;
    }

    public String getExtSource() {
        return extSource;
    }

    public void setExtSource(String extSource) {
        this.extSource = extSource;
    }

    /**
     * For words imported from Anki, the note's id.
     */
    public long getExtSourceId() {
        return extSourceId;
    }

    public void setExtSourceId(long extSourceId) {
        this.extSourceId = extSourceId;
    }
}
