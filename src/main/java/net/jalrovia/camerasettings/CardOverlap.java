/*
 * Loads one record from CameraDatabase by its key extra and fills the detail screen with a title,
 * a labelled settings block, a rating and a bundled image loaded by Glide. The favourite button
 * and its label both read the database's favourite id list on each use, so the label follows the
 * stored state rather than a local flag. The caller extra decides whether a removal only relabels
 * the button or ends the screen with a result.
 */
package net.jalrovia.camerasettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Locale;

import app.records.CameraDatabase;
import model.SubjectItem;

/**
 * Detail screen of the record named by the "key" extra. Its button adds the record to the
 * favourites or removes it; opened from the favourites ("caller" = "favorite"), a removal finishes
 * with RESULT_OK and the record id as "removeRecordId".
 */
public class CardOverlap extends AppCompatActivity {
    private CameraDatabase database;
    /**
     * The record key from the intent; it serves both as the lookup key and as the id stored among
     * the favourites.
     */
    private String key;
    private Button favoriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_overlap);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        database = CameraDatabase.getInstance(this);
        key = getIntent().getStringExtra("key");
        // When the lookup yields null, the screen closes at once, before any view or listener is
        // set up.
        SubjectItem item = database.getCameraSettings(key);
        if (item == null) {
            finish();
            return;
        }
        getSupportActionBar().setTitle(item.getSubject());
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
        String[] labels = getResources().getStringArray(R.array.setting_labels);
        String[] values = item.getSettings();
        StringBuilder details = new StringBuilder();
        // Labels and values are paired by index, so setting_labels must list the fields in
        // getSettings order; a null value prints as nothing after its label.
        for (int i = 0; i < labels.length; i++) {
            // Example: label "ISO" with value "1600" adds the line "ISO: 1600"; trim later drops
            // the newline after the last line.
            details.append(labels[i]).append(": ").append(values[i] == null ? "" : values[i]).append('\n');
        }
        ((TextView) findViewById(R.id.details)).setText(details.toString().trim());
        ((RatingBar) findViewById(R.id.ratingBar)).setRating(item.getRating());

        // the same bundled images as the lists: by subtype, else by subject
        String imageUrl = TextUtils.isEmpty(item.getSubtype())
                ? String.format("file:///android_asset/subjects/s_%s.jpg", item.getSubject().toLowerCase(Locale.ROOT))
                : String.format("file:///android_asset/subtypes/%s.jpg", item.getSubtype().toLowerCase(Locale.ROOT));
        // s_other shows until the asset is decoded; DiskCacheStrategy.ALL keeps both the source
        // and the decoded result in Glide's disk cache.
        Glide.with(this).load(Uri.parse(imageUrl)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.s_other).into((ImageView) findViewById(R.id.image));

        favoriteButton = findViewById(R.id.favorite);
        favoriteButton.setOnClickListener(v -> toggleFavorite());
        // Sets the first label; the click listener can only fire after onCreate, by which time
        // favoriteButton is assigned.
        showFavoriteState();
    }

    private void toggleFavorite() {
        // Membership is checked against the stored list on every click, so repeated taps alternate
        // between remove and add.
        if (database.getFavoriteRecordIds().contains(key)) {
            database.removeRecordId(key);
            // Only when the screen was opened from the favourites does a removal finish it;
            // RESULT_OK and removeRecordId let that caller drop the row.
            if ("favorite".equals(getIntent().getStringExtra("caller"))) {
                setResult(RESULT_OK, new Intent().putExtra("removeRecordId", key));
                finish();
                return;
            }
        } else {
            database.addRecordId(key);
        }
        // Reached after an add, or after a removal when the screen was not opened from the
        // favourites.
        showFavoriteState();
    }

    private void showFavoriteState() {
        favoriteButton.setText(database.getFavoriteRecordIds().contains(key) ? R.string.remove_favorite : R.string.add_favorite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
