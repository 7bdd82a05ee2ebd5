/*
 * Shows one RecyclerView row per deck in an import, with a checkbox, a title carrying the deck's
 * word count and a preview of the first image of its primary field. submitItems must run before
 * rows bind: it fills the key list that maps positions to keys, a fresh ImportItemState per key
 * and the selected-key set, all keyed like the deck map. Each check change recomputes the selected
 * decks' total word count for the listener, and getSelectedItems turns each selected key into a
 * Mapping.
 */
package ru.prideren.englishwords.importing;

import mapping.ImportItemState;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import anki.AnkiImport.Deck;
import anki.AnkiImport.Field;
import anki.AnkiImport.Mapping;
import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

import ru.prideren.englishwords.widget.WordPictureView;

public class ImportAdapter extends RecyclerView.Adapter<ImportAdapter.ImportViewHolder> {
    /**
     * Shared by every image request; with cross-fade enabled the old drawable fades out while the
     * loaded one fades in, instead of the new one being drawn over it.
     */
    private static final DrawableCrossFadeFactory CROSS_FADE_FACTORY = new DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build();

    /**
     * Receives the summed word count of all selected decks after each selection change and after
     * each submitItems.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    /**
     * Runs on a click of the checkbox container; toggling the box fires its checked-change
     * listener, which then updates the selection.
     */
    public static void toggleCheckBox(ImportAdapter.ImportViewHolder holder, View view) {
        toggleItem(holder, view);
    }

    static class ImportViewHolder extends RecyclerView.ViewHolder {
        final WordPictureView pictureView;
        final CheckBox checkBox;
        final View checkBoxContainer;
        final TextView titleView;
        final TextView commonMessageView;

        /**
         * Looks up the row views once per holder and runs the picture view's setup before any bind
         * uses it.
         */
        public ImportViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.picture_view);
            pictureView.setup();

            checkBox = itemView.findViewById(R.id.checkbox);
            checkBoxContainer = itemView.findViewById(R.id.checkbox_container);
            titleView = itemView.findViewById(R.id.title);
            commonMessageView = itemView.findViewById(R.id.common_message);
        }

    }

    /**
     * Keys in the iteration order of the submitted map, so a row's position is its index in this
     * list.
     */
    private final List<String> names = new ArrayList<>();
    private final OnCountChangedListener countListener;

    private Map<String, Deck> itemsByKey = new HashMap<>();
    /**
     * Recreated on each submit, so field choices made on rows before a new submit are dropped.
     */
    private final Map<String, ImportItemState> viewStates = new HashMap<>();
    /**
     * A set, so checking an already selected key again changes nothing.
     */
    private final Set<String> selectedKeys = new HashSet<>();

    public ImportAdapter(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public int getItemCount() {
        return itemsByKey.size();
    }

    @Override
    public void onBindViewHolder(final ImportViewHolder holder, int position) {
        // The key from names drives the deck, state and selection lookups, which all assume
        // submitItems has filled them.
        final String name = names.get(position);
        final Deck model = itemsByKey.get(name);
        final ImportItemState viewState = viewStates.get(name);

        viewState.bind(holder.itemView);

        Context context = holder.itemView.getContext();
        String wordsCountText = context.getResources().
                getQuantityString(
                        R.plurals.n_words,
                        model.getWordCount(),
                        model.getWordCount());
        // Clears the old listener first: a recycled holder still carries the listener for its
        // previous key, and setChecked would otherwise fire it and change that key's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedKeys.contains(name));
        // With one deck the checkbox is hidden, so that deck stays selected as submitItems left
        // it. With several, an unnamed deck is titled by its 1-based position, e.g. position 0
        // shows as number 1.
        if (itemsByKey.size() > 1) {
            holder.titleView.setText(model.getName().isEmpty() ?
                    context.getString(R.string.import_model_number_words_count,
                            String.valueOf(position + 1),
                            wordsCountText) :
                    context.getString(R.string.import_model_name_words_count,
                            model.getName(),
                            wordsCountText)
            );
            holder.checkBoxContainer.setVisibility(View.VISIBLE);
            holder.checkBoxContainer.setOnClickListener(view -> toggleCheckBox(holder, view));
        } else {
            holder.checkBoxContainer.setVisibility(View.GONE);
        }

        // Only the first row shows the common message, using the plural for the deck count when
        // there are several decks.
        if (position == 0) {
            holder.commonMessageView.setVisibility(View.VISIBLE);
            String message;
            if (itemsByKey.size() > 1) {
                message = context.getResources().getQuantityString(
                        R.plurals.import_apkg_mapping_desc_many_types,
                        itemsByKey.size(),
                        itemsByKey.size()
                );
            } else {
                message = context.getString(R.string.import_apkg_mapping_desc);
            }
            holder.commonMessageView.setText(message);
        } else {
            holder.commonMessageView.setVisibility(View.GONE);
        }

        // The first field is treated as primary, so each deck must have at least one field; its
        // values go to the row state.
        Field primaryField = model.getFields().get(0);
        viewState.setFieldValues(primaryField.values);
        if (primaryField.images.isEmpty()) {
            holder.pictureView.setVisibility(View.GONE);
        } else {
            // Only one image is previewed: the first entry the images map yields.
            Uri uri = primaryField.images.entrySet().iterator().next().getValue();

            holder.pictureView.showProgress();
            // Memory and disk caching are both skipped, so every bind loads the image from the URI
            // again.
            Glide.with(holder.pictureView.getImageView())
                    .load(uri)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(DrawableTransitionOptions.with(CROSS_FADE_FACTORY))
                    .into(new ImageViewTarget<Drawable>(holder.pictureView.getImageView()) {
                        // Hands the loaded drawable to the picture view instead of setting it on
                        // the image view directly.
                        @Override
                        protected void setResource(Drawable resource) {
                            holder.pictureView.setWordPictureDrawable(resource);
                        }
                    });
        }

        holder.checkBox.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onItemChecked(this, name, buttonView, isChecked));
    }

    public static void onItemChecked(ImportAdapter adapter, String modelName, CompoundButton buttonView, boolean isChecked) {
        adapter.updateSelection(modelName, buttonView, isChecked);
    }

    private static void toggleItem(ImportViewHolder holder, View view) {
        holder.checkBox.toggle();
    }

    /**
     * Rebuilds the total from all selected keys instead of adjusting it, so it cannot drift: decks
     * of 10 and 5 words selected give 15, and unchecking the 5-word deck gives 10.
     */
    private void updateSelection(String modelName, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedKeys.add(modelName);
        } else {
            selectedKeys.remove(modelName);
        }
        int count = 0;
        for (String key : selectedKeys) {
            Deck model = itemsByKey.get(key);
            count += model.getWordCount();
        }
        countListener.onCountChanged(count);
    }

    @Override
    public ImportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ImportViewHolder(
                inflater.inflate(R.layout.item_apkg_fields, parent, false));
    }

    /**
     * Replaces the previous items. Every item starts selected, and the listener gets the full
     * total before the list redraws.
     */
    void submitItems(Map<String, Deck> items) {
        // The map is kept by reference, so later changes the caller makes to it show up in item
        // count and lookups.
        this.itemsByKey = items;
        this.names.clear();
        this.viewStates.clear();
        this.selectedKeys.clear();
        int count = 0;
        for (String key : items.keySet()) {
            this.names.add(key);
            this.viewStates.put(key, new ImportItemState());
            this.selectedKeys.add(key);
            count += items.get(key).getWordCount();
        }
        countListener.onCountChanged(count);
        notifyDataSetChanged();
    }

    /**
     * Walks the row states and keeps only selected keys; each Mapping gets the row's field mapping
     * plus the deck's first deck name and first tag name, or null where the deck has none. Result
     * order is undefined, as it is a HashMap.
     */
    Map<String, Mapping> getSelectedItems() {
        Map<String, Mapping> result = new HashMap<>();
        for (Map.Entry<String, ImportItemState> e : viewStates.entrySet()) {
            if (!selectedKeys.contains(e.getKey()))
                continue;

            Deck deckInfo = itemsByKey.get(e.getKey());
            result.put(e.getKey(), new Mapping(
                    e.getValue().getFieldMapping(),
                    deckInfo.getDeckNames().isEmpty() ? null : deckInfo.getDeckNames().get(0),
                    deckInfo.getTagNames().isEmpty() ? null : deckInfo.getTagNames().get(0)
            ));
        }
        return result;
    }
}
