/*
 * Tests ShareActivity, the screen that shows a word card and a row of share targets. start() opens
 * RecordingShareActivity on a fixed word, and that subclass records which packages would be
 * granted the shared image; target() reads the nth child of the targets row. The first test checks
 * the card's colouring and that, with no known app installed, only the generic target remains,
 * with a tinted icon. The second installs a known app and a viewer for image sends, then checks
 * the chooser intent, the shared image, the grants, the direct launch and the failure toast.
 * NATIVE graphics mode gives real pixels when icons are drawn and the card image is decoded.
 */
package ru.prideren.englishwords.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ru.prideren.data.entities.db.Word;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    /**
     * Records the packages that are let read the shared image.
     */
    public static class RecordingShareActivity extends ShareActivity {
        /**
         * Filled in call order, so a test can check both which packages and how many were granted
         * the image URI.
         */
        final List<String> granted = new ArrayList<>();

        @Override
        public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
            // super is not called, so no permission is really granted; only the receiving package
            // name is kept.
            granted.add(toPackage);
        }
    }

    private static RecordingShareActivity start() {
        Word word = new Word();
        word.setWord("ねこ");
        word.setKanji("猫");
        word.setTranscription("neko");
        word.setTranslation("cat");
        return Robolectric.buildActivity(RecordingShareActivity.class,
                new Intent().putExtra("word", word)).setup().get();
    }

    private static TextView target(ShareActivity activity, int position) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.share_targets)).getChildAt(position);
    }

    /**
     * Returns the colour of the first ForegroundColorSpan over the character at index; indexing
     * [0] throws if that character has no such span.
     */
    private static int colourAt(Spanned text, int index) {
        return text.getSpans(index, index + 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @Test
    public void cardAndOnlyOtherTargetWithoutKnownApps() {
        ShareActivity activity = start();
        Spanned word = (Spanned) ((TextView) activity.findViewById(R.id.word_text)).getText();
        // Kana and kanji are joined by a newline: ね is at 0, こ at 1, the newline at 2 and 猫 at 3.
        assertEquals("ねこ\n猫", word.toString());
        assertEquals(activity.getColor(R.color.jaHiragana), colourAt(word, 0));
        assertEquals(activity.getColor(R.color.jaKanji), colourAt(word, 3));
        assertEquals("neko", ((TextView) activity.findViewById(R.id.transcription_text)).getText().toString());
        assertEquals("cat", ((TextView) activity.findViewById(R.id.translation_text)).getText().toString());

        // With no known package installed, the generic "other apps" target is the only one added.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.share_targets)).getChildCount());
        assertEquals(activity.getString(R.string.share_other_apps), target(activity, 0).getText().toString());
        Drawable icon = target(activity, 0).getCompoundDrawablesRelative()[0];
        // The icon is drawn at its intrinsic size, and its centre pixel must match the textPrimary
        // colour.
        Bitmap drawn = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        assertEquals(activity.getColor(R.color.textPrimary), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    /**
     * One test, as FileProvider keeps the first test's roots for the whole run.
     */
    @Test
    public void targetsStartShareIntentsAndFailuresReachTheUser() throws Exception {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        // Installing this package adds its own target, which comes before the generic one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Receive");
        IntentFilter sendImages = new IntentFilter(Intent.ACTION_SEND);
        sendImages.addCategory(Intent.CATEGORY_DEFAULT);
        sendImages.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, sendImages);

        RecordingShareActivity activity = start();
        assertEquals("Twitter", target(activity, 0).getText().toString());
        assertEquals(activity.getString(R.string.share_other_apps), target(activity, 1).getText().toString());

        target(activity, 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is also passed as the assert message, so a failure shows the full shared text.
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        assertTrue(text, text.contains("https://apps.apple.com/app/id" + activity.getString(R.string.ios_app_id)));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's FileProvider, whose authority is the package name
        // plus ".provider".
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream image = activity.getContentResolver().openInputStream(stream)) {
            // The shared image has the same height as the card view, so the card is saved at its
            // laid-out size.
            assertEquals(activity.findViewById(R.id.card).getHeight(), BitmapFactory.decodeStream(image).getHeight());
        }
        // Only the viewer resolves the image send, so exactly one package is granted.
        assertEquals(List.of("org.example.viewer"), activity.granted);

        target(activity, 0).performClick();
        // The known app's target starts its composer activity by explicit component, not through a
        // chooser.
        assertEquals(new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity"),
                shadowOf(activity).getNextStartedActivity().getComponent());

        // With checkActivities(true), starting an activity that nothing resolves throws, and the
        // composer is not registered, so this click fails and the screen shows share_failed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        target(activity, 0).performClick();
        assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }
}
