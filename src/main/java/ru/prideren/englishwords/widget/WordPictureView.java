/*
 * Layers a centred progress spinner over an image that fills the frame; the spinner is added
 * second, so it draws on top.
 */
package ru.prideren.englishwords.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * A word's picture, with a progress indicator over it while it loads.
 */
public class WordPictureView extends FrameLayout {
    private ImageView imageView;
    private ProgressBar progressBar;

    public WordPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once before the other methods, which use the two views it creates; each
     * further call adds another pair.
     */
    public void setup() {
        imageView = new ImageView(getContext());
        progressBar = new ProgressBar(getContext());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the view too, as a recycled row may have hidden it.
     */
    public void showProgress() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setWordPictureDrawable(Drawable drawable) {
        // Setting a drawable ends the loading state; only showProgress brings the spinner back.
        imageView.setImageDrawable(drawable);
        progressBar.setVisibility(GONE);
    }
}
