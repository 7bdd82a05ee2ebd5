/*
 * Reads the display settings once to render the word's text and transcription through
 * WordTextUtils. Each ShareTarget from ShareHelper becomes a tappable row. A click draws the card
 * view as it is now into a bitmap and passes it, with the target's key, to ShareHelper.
 */
package ru.prideren.englishwords.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ru.prideren.data.entities.db.Word;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;
import settings.DisplaySettings;
import sharesheet.ShareTargets.ShareTarget;
import words.text.WordTextUtils;

/**
 * Shows the card of the word given as the Serializable extra "word", and shares a picture of the
 * card to the target that the user chooses.
 */
public class ShareActivity extends Activity {
    private final ShareHelper shareHelper = new ShareHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Word word = (Word) getIntent().getSerializableExtra("word");
        DisplaySettings displaySettings = new DisplaySettings(this);
        ((TextView) findViewById(R.id.word_text)).setText(WordTextUtils.getWordDisplayText(word, displaySettings, this));
        ((TextView) findViewById(R.id.transcription_text)).setText(WordTextUtils.getTranscriptionText(word, displaySettings, this));
        ((TextView) findViewById(R.id.translation_text)).setText(word.getTranslation());

        ViewGroup targets = findViewById(R.id.share_targets);
        for (ShareTarget target : shareHelper.getShareTargets(this)) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_share_target, targets, false);
            // mutate gives this icon its own state, so tinting it does not tint other drawables
            // loaded from the same resource.
            Drawable icon = getDrawable(target.iconRes).mutate();
            if (target.tint != null)
                icon.setTint(target.tint);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            view.setText(target.label);
            // Each listener captures its own target, so the key passed is that of the clicked row.
            view.setOnClickListener(clicked -> share(target.key));
            targets.addView(view);
        }
    }

    private void share(String targetKey) {
        View card = findViewById(R.id.card);
        // Runs on a click, after layout, so the card has the nonzero size that createBitmap needs.
        Bitmap picture = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(picture));
        shareHelper.share(targetKey, picture, this,
                e -> Toast.makeText(this, R.string.share_failed, Toast.LENGTH_LONG).show());
    }
}
