/*
 * Shows subject categories from the database in a grid; the number of columns comes from a
 * resource. Each card shows a bundled image, the category name and its count. Search text goes to
 * the database's subject search. A click opens SearchActivity with SubjectListFragment's class
 * name as "key" and the category name as "param1", the argument SubjectListFragment reads its
 * category from.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Locale;

import model.AlbumItem;
import net.jalrovia.camerasettings.R;
import net.jalrovia.camerasettings.SearchActivity;

/**
 * Lists subject categories with their item counts.
 */
public class SearchResultsFragment extends BaseListFragment<AlbumItem> {

    @Override
    public List<AlbumItem> loadItems() {
        return getDatabase().getSubjects();
    }

    @Override
    public List<AlbumItem> searchItems(String text) {
        return getDatabase().searchSubjects(text);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new AlbumAdapter(items);
    }

    @Override
    protected int getColumnCount() {
        return getResources().getInteger(R.integer.list_columns);
    }

    @Override
    public int getSearchLabelRes() {
        return R.string.search;
    }

    @Override
    public void onItemClicked(View v, int position) {
        TextView textView = v.findViewById(R.id.name);
        // The name is read from the card's displayed text, so it is the exact string that
        // bindItemView set.
        String name = String.valueOf(textView.getText());
        Intent intent = new Intent(getHostActivity(), SearchActivity.class);
        intent.putExtra("key", SubjectListFragment.class.getName());
        intent.putExtra("param1", name);
        // Launched through the base class's startActivitySafely with request code 0.
        this.startActivitySafely(intent, 0);
    }

    @Override
    protected void onViewInflated(View rootView) {
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        // This list has no floating action, so the button is removed from the layout.
        fab.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private class AlbumAdapter extends UndoAdapter<AlbumItem, AlbumViewHolder> {

        public AlbumAdapter(List<AlbumItem> items) {
            super(items);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.item_music_card_album;
        }

        @Override
        protected AlbumViewHolder createViewHolder(View view) {
            return new AlbumViewHolder(view);
        }

        @Override
        protected void bindItemView(AlbumViewHolder holder, int position) {
            AlbumItem album = holder.item;

            // The asset path comes from the lower-cased name; "Portrait" gives
            // subjects/s_portrait.jpg under android_asset. Locale.ROOT makes the lower-casing the
            // same in every locale.
            String url = String.format("file:///android_asset/subjects/s_%s.jpg", album.getName().toLowerCase(Locale.ROOT));
            // s_other is shown while the asset loads.
            Glide.with(getHostActivity()).load(Uri.parse(url)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.s_other).into(holder.imageView);

            holder.nameView.setText(album.getName());
            // %d formats the count with the digits of the default locale.
            holder.briefView.setText(String.format("%d", album.getCount()));
        }
    }

    /**
     * Holds the card's image, name and count views, looked up once in bindViews.
     */
    private class AlbumViewHolder extends BaseViewHolder<AlbumItem> {
        public ImageView imageView;
        public TextView nameView;
        public TextView briefView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            imageView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            briefView = itemView.findViewById(R.id.brief);
        }
    }
}
