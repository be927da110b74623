/*
 * Shows favourite records grouped under subject section headers, with thumbnails loaded from app
 * assets, and lets rows be swiped away with an undo window. loadItems and searchItems fetch
 * records from the database and pass them through groupBySubject, which puts a header item before
 * each subject's records. Before a row leaves the list the adapter deletes its record id from the
 * database, and afterwards it drops a header whose subject has no entries left. A click reads the
 * key stored in the row's title tag and opens CardOverlap with it.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import model.SubjectItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.jalrovia.camerasettings.CardOverlap;
import net.jalrovia.camerasettings.R;

public class FavoriteListFragment extends BaseListFragment<SubjectItem> {

    /**
     * Section rows are inflated from the section layout, so only the views present there are
     * found; bindItemView touches only titleView for them.
     */
    private class FavoriteViewHolder extends BaseViewHolder<SubjectItem> {

        public ImageView thumbView;
        public TextView titleView;
        public TextView secondaryTitleView;
        public TextView subtitleView;
        public RatingBar ratingBar;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            titleView = (TextView) itemView.findViewById(R.id.title);
            secondaryTitleView = (TextView) itemView.findViewById(R.id.title2);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        }
    }

    private class FavoriteAdapter extends UndoAdapter<SubjectItem, FavoriteViewHolder> {
        public FavoriteAdapter(List<SubjectItem> items) {
            super(items);
        }

        @Override
        protected void bindItemView(FavoriteViewHolder vh, int position) {
            // Section headers show only their name.
            if (vh.item.isSection()) {
                vh.titleView.setText(vh.item.getSectionName());
                return;
            }
            String assetName = String.format("file:///android_asset/subjects/s_%s.jpg", vh.item.getSubject().toLowerCase(Locale.ROOT));
            Glide.with(getContext())
                    .load(Uri.parse(assetName))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.s_other)
                    .centerCrop()
                    .into(vh.thumbView);

            vh.titleView.setText(vh.item.getTitle());
            // The key is kept as the title's tag, where onItemClicked reads it back.
            vh.titleView.setTag(vh.item.getKey());
            vh.secondaryTitleView.setText(vh.item.getSecondaryTitle());
            vh.subtitleView.setText(vh.item.getSubject());
            vh.ratingBar.setRating(vh.item.getRating());
        }

        @Override
        protected int getItemType(SubjectItem item) {
            return item.isSection() ? typeSection : typeItem;
        }

        @Override
        protected String getItemKey(SubjectItem item) {
            // Headers get an empty key, and removeItem keeps rows with an empty key while swipe is
            // on.
            return item.isSection() ? "" : item.getKey();
        }

        @Override
        protected FavoriteViewHolder createViewHolder(View inflatedView) {
            return new FavoriteViewHolder(inflatedView);
        }

        @Override
        protected void onBeforeRemove(SubjectItem item) {
            // Runs for every removal that passes the key check, including those started by
            // removeByKey.
            getDatabase().removeRecordId(item.getKey());
        }

        // Drops the section header once its last entry is gone.
        @Override
        public void onAfterRemove(SubjectItem item) {
            // A header's section name equals its records' subject, because groupBySubject builds
            // each header from the subject.
            String section = item.getSubject();
            boolean hasElements = false;
            for (SubjectItem record : items) {
                if (!record.isSection() && record.getSubject().equals(section)) {
                    hasElements = true;
                    break;
                }
            }
            if (!hasElements) {
                SubjectItem sectionToRemove = null;
                for (SubjectItem record : items) {
                    if (record.isSection() && record.getSectionName().equals(section)) {
                        sectionToRemove = record;
                        break;
                    }
                }
                // Removes the header object from the shared list; removeItem then notifies the
                // adapter and refreshes the views.
                if (sectionToRemove != null)
                    items.remove(sectionToRemove);
            }
        }
    }

    /**
     * The LinkedHashMap keeps subjects in first-seen order, and records keep their order within
     * each subject. Example: [A:x, B:y, A:z] becomes [A header, x, z, B header, y]. An empty input
     * is returned unchanged.
     */
    private List<SubjectItem> groupBySubject(List<SubjectItem> items) {
        if (items.isEmpty()) return items;
        Map<String, List<SubjectItem>> elements = new LinkedHashMap<>();
        List<SubjectItem> grouped = new ArrayList<>();
        for (SubjectItem record : items) {
            List<SubjectItem> list = elements.get(record.getSubject());
            if (list == null) {
                elements.put(record.getSubject(), list = new ArrayList<SubjectItem>());
            }
            list.add(record);
        }
        for (Map.Entry<String, List<SubjectItem>> entry : elements.entrySet()) {
            // A header item built from the subject string is placed before that subject's records.
            SubjectItem item = new SubjectItem(entry.getKey());
            grouped.add(item);
            grouped.addAll(entry.getValue());
        }
        return grouped;
    }

    @Override
    public boolean supportsUndo() {
        return true;
    }

    @Override
    public boolean supportsSwipe() {
        return true;
    }

    @Override
    public List<SubjectItem> loadItems() {
        return groupBySubject(getDatabase().getFavoriteRecords());
    }

    @Override
    public List<SubjectItem> searchItems(String query) {
        List<String> ids = getDatabase().getFavoriteRecordIds();
        // "0" keeps the id list from being empty, as in getFavoriteRecords, so no favourites find nothing.
        ids.add("0");

        return groupBySubject(getDatabase().searchRecords(ids, query));
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new FavoriteAdapter(items);
    }

    @Override
    public void onItemClicked(View itemView, int position) {
        // The position argument is not used here; the key comes from the title tag set in
        // bindItemView, and the new activity is started through startActivitySafely.
        String key = String.valueOf(((TextView) itemView.findViewById(R.id.title)).getTag());
        Intent intent = new Intent(getHostActivity(), CardOverlap.class);
        intent.putExtra("key", key);
        intent.putExtra("caller", "favorite");
        startActivitySafely(intent, 100);
    }

    @Override
    protected void onViewInflated(View itemView) {
        // Hides the shared layout's floating button on this screen.
        FloatingActionButton fab = (FloatingActionButton) itemView.findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
    }

    /**
     * Finds the first row whose key matches and removes it through the adapter, so the database
     * delete and header cleanup run as they do for a swipe; an unknown key changes nothing.
     */
    public void removeByKey(String key) {
        int index = -1;
        boolean found = false;
        for (SubjectItem record : items) {
            index++;
            if (record.getKey().equals(key)) {
                found = true;
                break;
            }
        }
        if (!found) {
            return;
        }
        ((FavoriteAdapter) adapter).removeItem(index);
    }
}
