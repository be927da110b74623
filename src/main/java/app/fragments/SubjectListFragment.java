/*
 * Lists the records of one category, named by the "param1" argument; the category is empty when
 * that argument is missing. loadItems and searchItems query the database for that category, and
 * each first reloads subjectNames, which onPreRefresh reloads too. Each row shows a bundled image
 * chosen by subtype or subject, two titles, the subject and a rating, and stores the record key in
 * the title's tag. A click passes that key to CardOverlap, and the floating button opens
 * CustomTabActivity.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.SubjectItem;
import net.jalrovia.camerasettings.CardOverlap;
import net.jalrovia.camerasettings.CustomTabActivity;
import net.jalrovia.camerasettings.R;

/**
 * Lists the subjects of the category passed in the arguments.
 */
public class SubjectListFragment extends BaseListFragment<SubjectItem> {

    /**
     * Stays empty unless onCreate finds "param1" in the arguments; every query is limited to this
     * value.
     */
    protected String category = "";
    /**
     * Set to a new list in onCreate and refilled in place by loadSubjectNames.
     */
    protected List<String> subjectNames;

    @Override
    public void onPreRefresh() {
        // The names are reloaded before each refresh, as well as in loadItems and searchItems.
        loadSubjectNames();
    }

    @Override
    public List<SubjectItem> loadItems() {
        loadSubjectNames();
        return getDatabase().getRecordsBySubject(category);
    }

    @Override
    public List<SubjectItem> searchItems(String text) {
        loadSubjectNames();
        // The search matches only records within the current category.
        return getDatabase().filterRecords(category, text);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new SubjectAdapter(items);
    }

    @Override
    protected int getLayoutRes() {
        // This list inflates fragment_list_views instead of the base class's layout.
        return R.layout.fragment_list_views;
    }

    @Override
    public void onItemClicked(View v, int position) {
        TextView textView = v.findViewById(R.id.title);
        // The tag on R.id.title holds the record key set in bindItemView; it is passed on as
        // the "key" extra.
        String key = String.valueOf(textView.getTag());
        // CardOverlap gets the record key as its "key" extra.
        Intent intent = new Intent(getHostActivity(), CardOverlap.class);
        intent.putExtra("key", key);
        startActivitySafely(intent, 0);
    }

    @Override
    protected void onViewInflated(View rootView) {
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        // Unlike the other two lists, this one keeps the floating button and uses it to open
        // CustomTabActivity.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getHostActivity(), CustomTabActivity.class);
                startActivitySafely(intent, 0);
            }
        });
    }

    /**
     * The same list is cleared and refilled rather than replaced, so a holder of the reference
     * sees the new names; it is created here if onCreate has not yet run.
     */
    protected void loadSubjectNames() {
        // cache subject names
        if (subjectNames == null)
            subjectNames = new ArrayList<>();
        else
            subjectNames.clear();

        // The clear runs first, so the list holds only the names from this latest query.
        subjectNames.addAll(getDatabase().getSubjectNames());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields are reset before the arguments are read, so a re-created fragment starts
        // with an empty list and an empty category.
        subjectNames = new ArrayList<>();
        category = "";
        if (getArguments() != null && getArguments().containsKey("param1"))
            category = getArguments().getString("param1");
    }

    private class SubjectAdapter extends UndoAdapter<SubjectItem, SubjectViewHolder> {

        public SubjectAdapter(List<SubjectItem> items) {
            super(items);
        }

        @Override
        protected SubjectViewHolder createViewHolder(View view) {
            return new SubjectViewHolder(view);
        }

        @Override
        protected void bindItemView(SubjectViewHolder holder, int position) {
            String assetFile = "file:///android_asset/";
            String imageUrl;

            // A subtype takes priority. Subject "Night" with no subtype gives
            // subjects/s_night.jpg; subtype "Stars" gives subtypes/stars.jpg, with no s_ prefix.
            if(TextUtils.isEmpty(holder.item.getSubtype())) {
                // Lower-cased without locale rules, so the asset path is the same everywhere.
                imageUrl = String.format(assetFile + "subjects/s_%s.jpg", holder.item.getSubject().toLowerCase(Locale.ROOT));
            } else {
                imageUrl = String.format(assetFile + "subtypes/%s.jpg", holder.item.getSubtype().toLowerCase(Locale.ROOT));
            }

            // load the bundled asset image
            Glide.with(SubjectListFragment.this.getContext()).load(Uri.parse(imageUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.s_other).centerCrop().into(holder.thumbView);

            // The bundled image is center-cropped into the thumbnail, and s_other shows while it
            // loads.
            holder.titleView.setText(holder.item.getTitle());
            holder.title2View.setText(holder.item.getSecondaryTitle());
            // onItemClicked reads this key back from the tag and passes it on.
            holder.titleView.setTag(holder.item.getKey());
            holder.subtitleView.setText(holder.item.getSubject());
            // The record's rating is shown directly on the RatingBar.
            holder.ratingView.setRating(holder.item.getRating());
        }

    }

    /**
     * Holds the row's thumbnail, title, second title, subject and rating views, looked up once in
     * bindViews.
     */
    private class SubjectViewHolder extends BaseViewHolder<SubjectItem> {
        public ImageView thumbView;
        public TextView titleView;
        public TextView title2View;
        public TextView subtitleView;
        public RatingBar ratingView;

        public SubjectViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            thumbView = itemView.findViewById(R.id.thumb);
            titleView = itemView.findViewById(R.id.title);
            title2View = itemView.findViewById(R.id.title2);
            subtitleView = itemView.findViewById(R.id.subtitle);
            ratingView = itemView.findViewById(R.id.ratingBar);
        }
    }
}
