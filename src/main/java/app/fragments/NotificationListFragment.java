/*
 * Shows stored notifications in a swipeable list that has no search action, no floating button, no
 * ads and no painted dividers. loadItems refreshes the database, then reads the notifications into
 * items, and NotificationAdapter binds each one into a NotificationViewHolder row. A row click or
 * the row's link button marks the notification read in the database and in memory, redraws the
 * list, and opens the item's link if it has one. The share button builds a plain-text message.
 * Swiping a row deletes the notification through the adapter's onBeforeRemove, and row images come
 * from a stored local copy, a bundled drawable or a download that is saved back to the database.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import model.CameraPreset;
import net.jalrovia.camerasettings.NavigationActivity;
import net.jalrovia.camerasettings.R;

import app.util.ActivityUtils;
import app.util.BitmapEncoder;
import app.util.DateUtil;

/**
 * Lists notifications.
 */
public class NotificationListFragment extends BaseListFragment<CameraPreset> {

    @Override
    public List<CameraPreset> loadItems() {
        // The refresh runs before getNotifications, so the read comes after it.
        getDatabase().refresh();
        return getDatabase().getNotifications();
    }

    @Override
    protected int getEmptyIconRes() {
        // The empty-list icon is given as a string resource, not as a drawable.
        return R.string.material_icon_bell;
    }

    /**
     * The search item is both hidden and disabled, so it can be neither seen nor triggered from
     * this list.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // hide search view action
        menu.findItem(R.id.action_search)
                .setVisible(false)
                .setEnabled(false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter wraps the fragment's own items list, so changes made to those items, such as
        // setRead, appear at the next redraw.
        return new NotificationAdapter(items);
    }

    @Override
    public boolean supportsSwipe() {
        // Turns on swiping rows; the adapter's onBeforeRemove then deletes the swiped notification
        // from the database.
        return true;
    }

    @Override
    public boolean shouldShowAd() {
        return false;
    }

    @Override
    protected DividerItemDecoration createItemDecoration() {
        // The cast means the list must use a GridLayoutManager. The subclass keeps the
        // decoration's item spacing but has an empty onDraw, so no line is painted.
        return new DividerItemDecoration(recyclerView.getContext(), ((GridLayoutManager) recyclerView.getLayoutManager()).getOrientation()) {
            // draws no dividers
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        };
    }

    @Override
    protected void onViewInflated(View rootView) {
        // Hide the fab
        FloatingActionButton fab = rootView.findViewById(R.id.fab);
        // GONE rather than INVISIBLE, so the button also takes up no layout space.
        fab.setVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(View v, int position) {
        // The tag on text1 holds the notification id that bindItemView set; String.valueOf turns a
        // missing tag into the text "null".
        TextView textView = v.findViewById(R.id.text1);
        String id = String.valueOf(textView.getTag());
        // mark notification read
        getDatabase().markRead(id);

        // The drawer is closed only when the host is a NavigationActivity; other hosts are left as
        // they are.
        if (getHostActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getHostActivity()).closeDrawer();
        }
        // update list dataset
        CameraPreset item = items.get(position);
        // The in-memory item is flagged as well, so the redraw that follows shows the row without
        // bold text.
        item.setRead(true);
        refreshViews();

        // openItem then opens the item's link, if there is one.
        openItem(v, position);
    }

    /**
     * Used by row clicks and by the link button. It marks the item read in the database and in
     * memory, redraws the list, and then views the link. position must be a valid index into
     * items.
     */
    private void openItem(View v, int position) {
        TextView textView = v.findViewById(R.id.text1);
        String id = String.valueOf(textView.getTag());
        // mark notification read
        getDatabase().markRead(id);

        if (getHostActivity() instanceof NavigationActivity) {
            ((NavigationActivity) getHostActivity()).closeDrawer();
        }

        CameraPreset item = items.get(position);
        item.setRead(true);
        refreshViews();

        // notifications without a link have nothing to open
        if (TextUtils.isEmpty(item.getLink())) {
            return;
        }
        Uri uri = Uri.parse(item.getLink());
        // ACTION_VIEW lets the system choose an app for the URI, for example a browser for a web
        // address.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Builds the share body from the contents and the link. Contents "C" with link "L" gives
     * "C\nL"; with no contents it gives "L"; with neither, subtitle keeps the value of
     * getContents.
     */
    private void shareItem(CameraPreset item) {
        String subtitle = item.getContents();
        // The link goes on a line after the description, or stands alone when there is none.
        if (!TextUtils.isEmpty(subtitle)) {
            if (!TextUtils.isEmpty(item.getLink())) {
                subtitle += "\n" + item.getLink();
            }
        } else if (!TextUtils.isEmpty(item.getLink())) {
            subtitle = item.getLink();
        }

        // Two wrapping steps: the title and body go into the notification template, then the app
        // name and that result go into the share-text template.
        subtitle = getString(R.string.share_notification_template, item.getTitle(), subtitle);
        subtitle = getString(R.string.notification_share_text, getString(R.string.app_name), subtitle);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, subtitle);
        sendIntent.setType("text/plain");
        // The chooser, titled with share_with, lists the apps that accept plain text.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)));
    }

    /**
     * Binds notifications into rows, keys each row by its id, and deletes a notification from the
     * database when its row is removed.
     */
    private class NotificationAdapter extends UndoAdapter<CameraPreset, NotificationViewHolder> {

        public NotificationAdapter(List<CameraPreset> items) {
            super(items);
        }

        @Override
        protected int getItemLayoutRes() {
            return R.layout.list_item_notification;
        }

        @Override
        protected String getItemKey(CameraPreset item) {
            // The key is the id as text; for example, id 42 gives "42".
            return String.valueOf(item.getId());
        }

        @Override
        protected void onBeforeRemove(CameraPreset item) {
            // Only the database row is deleted here, by id.
            getDatabase().deleteNotification(item.getId());
        }

        @Override
        protected NotificationViewHolder createViewHolder(View view) {
            return new NotificationViewHolder(view);
        }

        @Override
        protected void bindItemView(NotificationViewHolder holder, final int position) {
            // Held views are reused, so a read item resets the bold an unread item set before.
            if (!holder.item.isRead()) {
                // The current typeface is kept and BOLD is added to it, so its family stays the
                // same.
                holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
                holder.subtitleView.setTypeface(holder.subtitleView.getTypeface(), Typeface.BOLD);
            } else {
                // Typeface.create with NORMAL builds a non-bold face from the current one. Passing
                // NORMAL to setTypeface alone would keep a face that is already bold.
                holder.titleView.setTypeface(Typeface.create(holder.titleView.getTypeface(), Typeface.NORMAL));
                holder.subtitleView.setTypeface(Typeface.create(holder.subtitleView.getTypeface(), Typeface.NORMAL));
            }
            holder.titleView.setText(holder.item.getTitle());
            // onItemClicked and openItem read this id back from the tag to mark the notification
            // read.
            holder.titleView.setTag(String.valueOf(holder.item.getId()));
            // The contents are parsed as HTML, so their markup shows as styled text.
            holder.subtitleView.setText(Html.fromHtml(holder.item.getContents()));
            // The publication date is shown as time elapsed, worked out against the host activity.
            holder.dateView.setText(DateUtil.timeAgoFromString(holder.item.getPubDateTime(), getHostActivity()));
            // Every row gets the same fixed badge drawable.
            holder.sourceImageView.setImageResource(R.drawable.badge_64);

            // Each bind sets new listeners, which replace those left from the row's previous item.
            holder.viewLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows may have moved since the bind, so the item's position is looked up at
                    // the click.
                    openItem(holder.getItemView(), items.indexOf(holder.item));
                }
            });
            // The button is hidden when there is no link, which matches the early return in
            // openItem.
            holder.viewLinkButton.setVisibility(TextUtils.isEmpty(holder.item.getLink()) ? View.GONE : View.VISIBLE);
            holder.shareLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareItem(holder.item);
                }
            });
            // load stays null in the download branch, because that branch's target sets the image
            // itself.
            RequestBuilder<Drawable> load = null;
            // Image source by priority: the stored local image, then the bundled left_menu_bkg
            // when there is no URL or no network, then a download.
            if (holder.item.hasImage()) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);

                load = Glide.with(getHostActivity()).load(holder.item.getLocalImage());

            } else if (TextUtils.isEmpty(holder.item.getImageUrl()) || !ActivityUtils.isNetworkAvailable(getHostActivity())) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                load = Glide.with(getHostActivity()).load(R.drawable.left_menu_bkg);

            } else {
                final CameraPreset item = holder.item;
                // The bitmap is decoded as ARGB_8888. The target shows the progress bar while
                // loading and shows the image view again on failure or success.
                Glide.with(getHostActivity()).asBitmap().load(holder.item.getImageUrl()).format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        holder.imageView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                        if (resource == null)
                            return;

                        // save image then set result
                        // The image belongs to the item the load began for; a row rebound to
                        // another item meanwhile does not show it.
                        byte[] imageData = BitmapEncoder.toBytes(resource);
                        item.setLocalImage(imageData);
                        boolean imageSaved = getDatabase().updateLocalImage(item);
                        // hasLocalImage records whether the database update succeeded, so it stays
                        // false if the save fails.
                        item.setHasLocalImage(imageSaved);
                        if (holder.item == item)
                            holder.imageView.setImageBitmap(resource);
                    }
                });
            }

            // Applies only to the local and bundled cases. DiskCacheStrategy.ALL keeps both the
            // source data and the decoded result on disk.
            if (load != null)
                load.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }
    }

    /**
     * Looks up each row's views once in bindViews, so later binds do not search the view tree.
     */
    private class NotificationViewHolder extends BaseViewHolder<CameraPreset> {
        public TextView titleView;
        public TextView subtitleView;
        public TextView dateView;
        public TextView viewLinkButton;
        public TextView shareLinkButton;
        public ImageView imageView;
        public ImageView sourceImageView;
        public ProgressBar progressBar;

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViews(View itemView) {
            titleView = itemView.findViewById(R.id.text1);
            subtitleView = itemView.findViewById(R.id.text2);
            dateView = itemView.findViewById(R.id.text3);
            viewLinkButton = itemView.findViewById(R.id.viewLink);
            shareLinkButton = itemView.findViewById(R.id.shareLink);
            imageView = itemView.findViewById(R.id.image);
            sourceImageView = itemView.findViewById(R.id.imgSource);
            progressBar = itemView.findViewById(R.id.loading);
        }

        /**
         * Gives the link button's listener the whole row, because openItem looks up text1 inside
         * it.
         */
        public View getItemView() {
            return this.itemView;
        }
    }
}
