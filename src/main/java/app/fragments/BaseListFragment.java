/*
 * Provides a generic list screen. onCreateView inflates the layout, builds the adapter through
 * createAdapter, chooses a linear or grid layout from getColumnCount, fills the shared items list
 * through applyFilter or restoreState, and then loads a banner and an interstitial ad. The
 * fragment and its inner UndoAdapter share the items list, the click lock and the pending row
 * view, so removals made by the adapter appear through refreshViews, which switches between the
 * list and the empty view and notifies the adapter. When a subclass enables swipe, an
 * ItemTouchHelper sends each swipe either to a timed undo row or to direct removal. Item clicks
 * pass through the interstitial before onItemClicked runs, unless shouldShowAd returns false.
 */
package app.fragments;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.InterstitialAdManager;
import decoration.GridSpacingItemDecoration;
import app.records.CameraDatabase;
import app.util.ActivityUtils;
import app.util.SettingsStore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalrovia.camerasettings.MainApplication;
import net.jalrovia.camerasettings.NavigationActivity;
import net.jalrovia.camerasettings.R;

/**
 * Subclasses supply loadItems, createAdapter and onItemClicked. createAdapter must return an
 * UndoAdapter subclass, because setupRecyclerView and the swipe callback cast the adapter to it;
 * the other hooks have defaults.
 */
public abstract class BaseListFragment<T> extends Fragment {

    protected LinearLayout emptyView;
    /**
     * Set to false while onViewInflated runs and to true once it returns.
     */
    protected boolean viewReady;
    protected RecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;
    /**
     * The favourites subclass passes this same list to its adapter, and applyFilter clears and
     * refills it in place rather than replacing it, so the adapter's reference keeps pointing at
     * the current rows.
     */
    protected List<T> items = new ArrayList<>();
    protected InterstitialAdManager interstitialAd;
    /**
     * Row of the last accepted click, kept so that the ad callback can hand it to onItemClicked
     * after the interstitial finishes.
     */
    protected View pendingItemView;
    /**
     * Set by an accepted click so that later taps are ignored until onResume, applyFilter or
     * unlockItemClicks clears it.
     */
    protected boolean clickLocked;
    /**
     * Set when an interstitial is shown for a click; while it is true, onResume leaves clickLocked
     * on, and startActivitySafely clears it.
     */
    protected boolean awaitingAd;
    /**
     * Activity captured in onCreate and returned by getHostActivity once getActivity gives null.
     */
    private FragmentActivity hostActivity;
    private CameraDatabase database;
    protected LayoutInflater inflater;
    private LinearLayout adContainer;
    private AdView adView;

    /**
     * Called from onCreate, from onCreateView and lazily from getDatabase.
     */
    private void initServices() {
        SettingsStore.init(MainApplication.getAppContext());
        database = CameraDatabase.getInstance(MainApplication.getAppContext());
    }

    // Fills the gap left by a swiped row with the accent colour while the item animator runs.
    private void addDividerDecoration() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            boolean dividerReady;
            Drawable divider;

            private void initDivider() {
                // Built on the first draw rather than in a field initialiser, because it needs the
                // fragment's context.
                divider = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorAccent));
                dividerReady = true;
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                if (!dividerReady) initDivider();
                // Paints only while the item animator runs, that is, while rows slide after an
                // insert or removal; at other times only the default drawing happens.
                if (parent.getItemAnimator().isRunning()) {
                    int width = parent.getWidth();
                    int holderCount = parent.getLayoutManager().getChildCount();
                    View prevHolder = null;
                    View nextHolder = null;
                    // After the loop, prevHolder is the last child with a negative translationY
                    // and nextHolder is the first child with a positive one; the gap lies between
                    // them.
                    for (int index = 0; index < holderCount; index++) {
                        View holder = parent.getLayoutManager().getChildAt(index);
                        if (holder.getTranslationY() < 0)
                            prevHolder = holder;
                        else if (holder.getTranslationY() > 0 && nextHolder == null) {
                            nextHolder = holder;
                        }
                    }
                    int top = 0, bottom = 0;
                    // Example: prev bottom 300 with translation -20 and next top 400 with
                    // translation +50 give a band from 280 to 450.
                    if (prevHolder != null && nextHolder != null) {
                        top = prevHolder.getBottom() + (int) prevHolder.getTranslationY();
                        bottom = nextHolder.getTop() + (int) nextHolder.getTranslationY();
                    } else if (prevHolder != null) {
                        top = prevHolder.getBottom() + (int) prevHolder.getTranslationY();
                        bottom = prevHolder.getBottom();
                    } else if (nextHolder != null) {
                        top = nextHolder.getTop();
                        bottom = nextHolder.getTop() + (int) nextHolder.getTranslationY();
                    }
                    // When neither kind of row exists, top and bottom stay 0 and the band has no
                    // height.
                    divider.setBounds(0, top, width, bottom);
                    divider.draw(canvas);
                }
                super.onDraw(canvas, parent, state);
            }
        });
    }

    private void attachSwipeToDismiss() {
        // Drag flags are 0, so rows cannot be dragged; they can be swiped left or right.
        ItemTouchHelper.SimpleCallback swipeToDeleteCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                UndoAdapter undoAdapter = (UndoAdapter) recyclerView.getAdapter();
                // With swipe enabled the row becomes an undo row and is deleted later; otherwise
                // it is removed at once.
                if (undoAdapter.isSwipeEnabled())
                    undoAdapter.startUndo(position);
                else
                    undoAdapter.removeItem(position);
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                UndoAdapter undoAdapter = (UndoAdapter) recyclerView.getAdapter();

                // A row that already shows its undo view cannot be swiped again; returning 0 turns
                // off both directions for that row.
                if (undoAdapter.isSwipeEnabled() && undoAdapter.isPendingUndo(position)) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }
        };
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private void loadAds() {
        // Created even when the layout has no banner, because every ad-backed item click calls
        // show on it.
        interstitialAd = new InterstitialAdManager(getString(R.string.inters_admob_key), getHostActivity(), 10L);
        if (adView == null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner container is shown only after an ad loads and is hidden when loading fails.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                adContainer.setVisibility(View.GONE);
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    /**
     * Must run after recyclerView has been found in onCreateView.
     */
    private void setupRecyclerView() {
        adapter = createAdapter();
        ((UndoAdapter) adapter).setSwipeEnabled(supportsSwipe());
        ((UndoAdapter) adapter).setDeleteEnabled(supportsUndo());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // One column uses a vertical linear list; more columns use a grid plus the spacing from
        // createItemDecoration.
        if (getColumnCount() == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.addItemDecoration(createItemDecoration());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        }
        // Swipe handling and the gap decoration are attached only when the subclass enables swipe.
        if (supportsSwipe()) {
            attachSwipeToDismiss();
            addDividerDecoration();
        }
    }

    public abstract List<T> loadItems();

    /**
     * Initialises services lazily if the database is still null, so subclasses can read it even
     * before onCreate has run.
     */
    protected final CameraDatabase getDatabase() {
        if (database == null){
            initServices();
        }
        return database;
    }

    /**
     * Copied into the adapter's deleteEnabled flag, which decides whether onAfterRemove runs after
     * a removal.
     */
    public boolean supportsUndo() {
        return false;
    }

    /**
     * Copied into the adapter's swipeEnabled flag. True also attaches the swipe helper and the gap
     * decoration, and makes swipes start a timed undo.
     */
    public boolean supportsSwipe() {
        return false;
    }

    protected int getColumnCount() {
        return 1;
    }

    protected int getLayoutRes() {
        return R.layout.fragment_list_views;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Uses recyclerView's context, so it can be called only after recyclerView has been set;
        // cells get 4 dp of spacing.
        return new GridSpacingItemDecoration(getColumnCount(), ActivityUtils.dpToPx(recyclerView.getContext(), 4), true);
    }

    protected int getEmptyIconRes() {
        return R.string.material_icon_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initServices();
        hostActivity = getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        initServices();
        View root = inflater.inflate(getLayoutRes(), container, false);
        emptyView = (LinearLayout) root.findViewById(android.R.id.empty);
        recyclerView = (RecyclerView) root.findViewById(R.id.item_list);
        TextView emptyIcon = (TextView) root.findViewById(R.id.emptyIcon);
        if (emptyIcon != null) {
            emptyIcon.setText(getEmptyIconRes());
        }
        adContainer = (LinearLayout) root.findViewById(R.id.adContainer);
        adView = (AdView) root.findViewById(R.id.adView);
        // viewReady is false during onViewInflated so subclass code there can tell that setup is
        // not finished.
        viewReady = false;
        onViewInflated(root);
        viewReady = true;
        // The adapter is created after onViewInflated, so whatever a subclass prepares in that
        // hook is ready when createAdapter runs.
        setupRecyclerView();
        // Subclasses that restore from the saved Bundle skip the initial load; the empty query
        // makes applyFilter call loadItems.
        if (usesSavedState()) {
            restoreState(savedInstanceState);
        } else {
            applyFilter("");
        }
        loadAds();
        return root;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While awaitingAd is set, resuming keeps clicks locked; otherwise clicks are enabled
        // again.
        if (!awaitingAd) {
            clickLocked = false;
        }
        // Brings the list and the empty view up to date with any changes made while the fragment
        // was paused.
        refreshViews();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public boolean shouldShowAd() {
        return true;
    }

    protected void onViewInflated(View root) {
    }

    protected boolean usesSavedState() {
        return false;
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Falls back to the activity captured in onCreate while detached; it returns null only when
     * onCreate has not run and no activity is attached.
     */
    public final FragmentActivity getHostActivity() {
        if (getActivity() == null) {
            return hostActivity;
        }
        return getActivity();
    }

    public int getSearchLabelRes() {
        return R.string.label_find;
    }

    public void onPreRefresh() {
    }

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void onItemClicked(View itemView, int position);

    /**
     * The default ignores the query and returns the full list, so a subclass without search shows
     * everything.
     */
    public List<T> searchItems(String query) {
        return loadItems();
    }

    /**
     * Does nothing while detached. A null or empty query (TextUtils.isEmpty) loads everything, any
     * other query goes to searchItems; afterwards clicks are unlocked and the views refreshed.
     */
    public final void applyFilter(String query) {
        if (getActivity() == null) {
            return;
        }
        items.clear();
        if (TextUtils.isEmpty(query)) {
            items.addAll(loadItems());
        } else {
            items.addAll(searchItems(query));
        }
        clickLocked = false;
        refreshViews();
    }

    protected void onDataRefreshed() {
    }

    /**
     * Null checks allow calls before onCreateView. Exactly one of the list and the empty view is
     * visible. onPreRefresh runs only when an adapter exists, just before notifyDataSetChanged,
     * while onDataRefreshed always runs.
     */
    protected final void refreshViews() {
        if (recyclerView != null) {
            recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            onPreRefresh();
            adapter.notifyDataSetChanged();
        }
        onDataRefreshed();
    }

    public final void unlockItemClicks() {
        clickLocked = false;
    }

    /**
     * Clears awaitingAd so that the next onResume unlocks clicks, then starts the activity for a
     * result from the host activity through ActivityUtils.
     */
    protected final void startActivitySafely(Intent intent, int requestCode) {
        awaitingAd = false;
        ActivityUtils.startActivityForResult(getHostActivity(), intent, requestCode);
    }

    /**
     * Looks up normalView and undoView by id in each row; rows without them leave these fields
     * null, and onBindViewHolder then skips undo handling. bindViews runs inside this constructor,
     * so a subclass field given an initialiser, even = null, would be reset after bindViews has
     * set it.
     */
    protected abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public View undoView;
        public View normalView;
        /**
         * Set in onBindViewHolder; the click and undo listeners use it to find the row's current
         * index.
         */
        public T item;

        public BaseViewHolder(View itemView) {
            super(itemView);
            normalView = itemView.findViewById(R.id.normalView);
            undoView = itemView.findViewById(R.id.undoView);
            bindViews(itemView);
        }

        public abstract void bindViews(View itemView);
    }

    /**
     * Rows are identified by getItemKey. undoneKeys holds the keys of rows that currently show the
     * undo view, and pendingRemovals maps each swiped item to its delayed removal.
     */
    protected abstract class UndoAdapter<T, VH extends BaseListFragment<T>.BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
        protected final int typeItem = 0;
        protected final int typeSection = 1;
        private List<T> items;
        private Map<T, Runnable> pendingRemovals = new HashMap<>();
        /**
         * Created with no arguments, so it is bound to the looper of the thread that builds the
         * adapter, and delayed removals run on that thread.
         */
        private Handler handler = new Handler();
        private List<String> undoneKeys;
        private boolean swipeEnabled;
        private boolean deleteEnabled;

        public UndoAdapter(List<T> items) {
            this.items = items;
            undoneKeys = new ArrayList<>();
        }

        private void setupItemClick(VH vh, int position) {
            if (!canClick(vh)) {
                return;
            }
            vh.itemView.setOnClickListener(new ItemClickListener(vh, position));
        }

        /**
         * Section rows are bound but get no click listener.
         */
        public final void bindItem(VH vh, int position) {
            bindItemView(vh, position);
            if (getItemViewType(position) == typeItem) {
                setupItemClick(vh, position);
            }
        }

        protected abstract void bindItemView(VH vh, int position);

        protected int getItemLayoutRes() {
            return R.layout.item_standard_horizontal;
        }

        protected abstract VH createViewHolder(View inflatedView);

        protected boolean canClick(VH vh) {
            return true;
        }

        protected int getItemType(T item) {
            return typeItem;
        }

        /**
         * Every item gets an empty key by default, and with swipe enabled removeItem keeps rows
         * whose key is empty, so a swiping subclass that keeps this default cannot remove
         * anything.
         */
        protected String getItemKey(T item) {
            return "";
        }

        /**
         * Section rows never count as pending; other rows are pending while their key is in
         * undoneKeys.
         */
        public boolean isPendingUndo(int position) {
            if (getItemViewType(position) == typeSection) {
                return false;
            }
            String key = getItemKey(items.get(position));
            return undoneKeys.contains(key);
        }

        public boolean isDeleteEnabled() {
            return deleteEnabled;
        }

        public boolean isSwipeEnabled() {
            return swipeEnabled;
        }

        @Override
        public void onBindViewHolder(final VH holder, int position) {
            T item = items.get(position);
            holder.item = item;
            if (holder.undoView != null) {
                final String key = getItemKey(item);
                if (undoneKeys.contains(key)) {
                    holder.undoView.setVisibility(View.VISIBLE);
                    holder.normalView.setVisibility(View.GONE);
                    // Removes the row's click listener so that tapping a pending row cannot open
                    // the item.
                    holder.itemView.setOnClickListener(null);
                    holder.undoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // pendingRemovals is keyed by the item object, so the runnable is
                            // found only when holder.item is the same object that was passed to
                            // startUndo.
                            Runnable pendingRemovalRunnable = pendingRemovals.get(holder.item);
                            pendingRemovals.remove(holder.item);
                            if (pendingRemovalRunnable != null)
                                handler.removeCallbacks(pendingRemovalRunnable);
                            undoneKeys.remove(key);
                            notifyItemChanged(items.indexOf(holder.item));
                        }
                    });
                    return;
                } else {
                    // A recycled view may have shown the undo state, so that state is reset before
                    // normal binding.
                    holder.undoView.setVisibility(View.GONE);
                    holder.undoView.setOnClickListener(null);
                    holder.normalView.setVisibility(View.VISIBLE);
                }
            }
            bindItem(holder, position);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item rows use getItemLayoutRes; every other view type gets the section layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == typeItem ? getItemLayoutRes() : R.layout.list_item_section, parent, false);
            return createViewHolder(view);
        }

        // Shows the undo row and removes the item for good unless undone within three seconds.
        public void startUndo(int position) {
            // Captured for the runnable, which looks the item up again when it fires.
            final T item = items.get(position);

            // A row that is already pending is ignored, so each key has at most one timer.
            if (undoneKeys.contains(getItemKey(item)))
                return;

            undoneKeys.add(getItemKey(item));
            notifyItemChanged(position);

            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the timer fires, because earlier removals may
                    // have moved the item; after a reload or search the list holds new objects, so
                    // the item is then found by its key, and not removed when no longer listed.
                    int position = items.indexOf(item);
                    for (int i = 0; position < 0 && i < items.size(); i++) {
                        if (getItemKey(items.get(i)).equals(getItemKey(item)))
                            position = i;
                    }
                    if (position >= 0)
                        removeItem(position);
                }
            };
            // Example: a swipe at t=0 shows the undo row; tapping undo before 3000 ms cancels the
            // removal, otherwise removeItem runs at the item's index at that moment.
            handler.postDelayed(pendingRemovalRunnable, 3000);
            // Stored so that the undo click can cancel this runnable.
            pendingRemovals.put(item, pendingRemovalRunnable);
        }

        public void removeItem(int position) {
            String key = getItemKey(items.get(position));
            // With swipe enabled, rows whose key is empty are kept and nothing below runs.
            if (isSwipeEnabled()&& TextUtils.isEmpty(key)) {
                return;
            }
            T item = items.get(position);
            // onBeforeRemove runs for every removal that passes the key check. onAfterRemove runs
            // only when deleteEnabled is set, after the item has left the list and before the
            // adapter is notified.
            onBeforeRemove(item);
            if (undoneKeys.contains(key))
                undoneKeys.remove(key);
            items.remove(position);
            if (isDeleteEnabled()) {
                onAfterRemove(item);
            }
            notifyItemRemoved(position);
            // Example: removing index 2 marks the rows from index 2 onward as changed, so they are
            // rebound and the positions their click listeners captured are updated.
            notifyItemRangeChanged(position, items.size());
            // Shows the empty view once the last row is gone; a NavigationActivity host is then
            // told through onFavoritesChanged.
            refreshViews();
            if (getHostActivity() instanceof NavigationActivity) {
                ((NavigationActivity) getHostActivity()).onFavoritesChanged();
            }
        }

        protected void onBeforeRemove(T item) {
        }

        public void onAfterRemove(T item) {
        }

        public void setDeleteEnabled(boolean deletable) {
            this.deleteEnabled = deletable;
        }

        public void setSwipeEnabled(boolean swipeEnabled) {
            this.swipeEnabled = swipeEnabled;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(items.get(position));
        }

        private class ItemClickListener implements View.OnClickListener {

            final VH holder;
            int position;

            ItemClickListener(VH holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (!canClick(holder)) {
                    return;
                }
                // One click at a time: the lock stays on until onResume, applyFilter or
                // unlockItemClicks resets it.
                if (clickLocked) {
                    return;
                }
                clickLocked = true;
                pendingItemView = holder.itemView;
                // Rows may have moved since this one was bound, so its item's position is looked
                // up now.
                position = items.indexOf(holder.item);
                if (shouldShowAd()) {
                    awaitingAd = true;
                    interstitialAd.show(new ItemClickCallback(), true);
                } else {
                    onItemClicked(pendingItemView, position);
                }
            }

            /**
             * Reads pendingItemView from the fragment; because the lock blocks other clicks, it
             * still holds the clicked row when the ad finishes.
             */
            private class ItemClickCallback implements InterstitialAdManager.AdCallback {

                @Override
                public void onFinished() {
                    onItemClicked(pendingItemView, position);
                }
            }
        }
    }
}
