/*
 * Hosts the main screen: a drawer list of navigation items, a toolbar search box, and one list
 * fragment at a time in the content area. onCreate builds the drawer items once, with badge counts
 * read from the camera database and the settings store. A drawer tap first runs the interstitial
 * ad, and only then does selectItem either open an activity or swap in a new fragment through a
 * posted task. Search submits and closes pass a filter string to whichever fragment is current.
 * positionById maps each item's numeric id to its list index, and both refreshBadges and
 * setupDrawer rely on it.
 */
package net.jalrovia.camerasettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import ads.InterstitialAdManager;
import app.adapters.DrawerAdapter;
import app.fragments.BaseListFragment;
import app.fragments.FavoriteListFragment;
import app.fragments.NotificationListFragment;
import app.fragments.SearchResultsFragment;
import app.models.NavItem;
import app.records.CameraDatabase;
import app.util.ActivityUtils;
import app.util.SettingsStore;

import com.google.android.material.navigation.NavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NavigationActivity extends AppCompatActivity
{
    /**
     * Index of the drawer row whose fragment is shown. It stays -1 until the first fragment is
     * selected, and onSaveInstanceState saves it so a recreated activity reselects the same row.
     */
    private int selectedPosition = -1;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ListView drawerList;
    private ActionBar actionBar;
    private Handler handler;
    /**
     * The fragment last created by selectItem; onActivityResult and the search callbacks act on
     * it.
     */
    private BaseListFragment<?> currentFragment;
    private CameraDatabase dataStore;
    private List<NavItem> navItems;
    private DrawerAdapter drawerAdapter;
    private NavigationView navigationView;
    // Set in onCreate so the first onResume does not refresh badges or the ad
    private boolean skipResume = false;
    /**
     * Time of the back press that showed the exit toast. At 0, the first press always prompts.
     */
    private long lastBackPressTime = 0;
    private Toast exitToast;
    private MaterialSearchView searchView;
    private InterstitialAdManager interstitialAd;
    /**
     * Filled by buildNavItems and looked up by the id given to each NavItem there (2 for
     * favorites, 5 for notifications, 1 for the search results) to get that item's index in
     * navItems.
     */
    private Map<Integer, Integer> positionById;

    /**
     * Request 100 expects the favorites list to be the current fragment, because the cast below
     * requires it; a returned "removeRecordId" removes that row. Request 101 with RESULT_OK
     * reapplies an empty filter to the current fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if(data!=null) {
                    // Get the result of delete record
                    String recordId = data.getStringExtra("removeRecordId");
                    Log.e("NavActivity", "returned value = " + recordId);
                    if (recordId != null) {
                        FavoriteListFragment favFrag = (FavoriteListFragment) currentFragment;
                        favFrag.removeByKey(recordId);
                    }
                }
            }
        }
        else if (requestCode == 101){
            if (resultCode == Activity.RESULT_OK) {
                currentFragment.applyFilter("");
            }
        }
    }

    /**
     * Back is handled in order: close an open search box, else close an open drawer, else ask for
     * confirmation before exiting. Example: a press at 10000 ms shows the toast and stores 10000.
     * A press at 12500 finds 10000 < 8500 false and exits. A press at 15000 instead finds 10000 <
     * 11000 true and shows the toast again.
     */
    public void onBackPressed()
    {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if(searchView.isSearchOpen())
        {
            searchView.closeSearch();
        } else if(drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else
        {
            // Exit only on a second back press within 4 seconds
            if(lastBackPressTime < System.currentTimeMillis() - 4000)
            {
                exitToast = Toast.makeText(this, getString(R.string.confirm_exit), Toast.LENGTH_LONG);
                exitToast.show();
                lastBackPressTime = System.currentTimeMillis();
            } else
            {
                if(exitToast != null)
                {
                    exitToast.cancel();
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Order matters here. SettingsStore.init and dataStore must be ready before setupDrawer,
     * because buildNavItems reads badge counts from both. searchView must exist before
     * onCreateOptionsMenu attaches the menu item to it.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        handler = new Handler();
        SettingsStore.init(this);
        interstitialAd = new InterstitialAdManager(getString(R.string.inters_admob_key),this,10L);
        dataStore = CameraDatabase.getInstance(this);
        actionBar = getSupportActionBar();
        drawerLayout = findViewById(R.id.drawer_layout);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,  R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        setupSearchView();
        setupDrawer(savedInstanceState);
        // Set last, so the onResume that follows creation skips the refresh that onCreate has just
        // done.
        skipResume = true;
    }

    /**
     * Binds the search menu item to the search view, so tapping the item opens the search box.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    /**
     * Every resume after the first one, such as returning from an opened activity, recounts the
     * badges and resumes the ad manager. Exceptions are logged rather than thrown.
     */
    protected void onResume()
    {
        super.onResume();
        try {
            if (skipResume) {
                skipResume = false;
            } else {
                refreshBadges();
                interstitialAd.resume();
            }
        }
        catch(Exception e)
        {
            Log.e("NavActivity", "onResume - " + e.getMessage());
        }
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("oldSelection", this.selectedPosition);
    }

    /**
     * Creates a new instance of the item's target class by name. The class must be a
     * BaseListFragment with a public no-argument constructor.
     */
    private BaseListFragment<?> createFragment(NavItem navItem) {
        return (BaseListFragment<?>) Fragment.instantiate(this, navItem.getTarget().getName());
    }

    /**
     * Does nothing until selectItem has created a fragment.
     */
    private void filterFragment(String newText) {
        if (currentFragment != null) {
            currentFragment.applyFilter(newText);
        }
    }

    /**
     * Finds the favorites and notifications rows through positionById, so ids 2 and 5 must be
     * present in the map. It then sets their badges from the database counts and redraws the
     * drawer.
     */
    public void refreshBadges() {
        NavItem favoritesItem = navItems.get(positionById.get(2));
        if (favoritesItem != null) {
            favoritesItem.setBadge(dataStore.getFavoriteRecords().size());
        }
        NavItem notificationsItem = navItems.get(positionById.get(5));
        if (notificationsItem != null) {
            notificationsItem.setBadge(dataStore.getUnreadCount());
        }
        drawerAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the lists after a row was removed, so the badges follow the database.
     */
    public void onFavoritesChanged() {
        refreshBadges();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Closes the drawer at once, but selectItem runs only when the ad manager calls onFinished, so
     * navigation waits for the interstitial step.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            NavItem navItem = navItems.get(position);
            interstitialAd.show(new InterstitialAdManager.AdCallback() {
                @Override
                public void onFinished() {
                    selectItem(position, navItem);
                }
            },true);
        }
    }

    /**
     * The order of the list fixes each row's index. For example, notifications (id 5) sits at
     * index 2. The search entry's badge is the stored record count, favorites shows the number of
     * saved records, notifications shows the unread count, and the three activity entries start at
     * 0. positionById is built only after every item has been added.
     */
    private List<NavItem> buildNavItems() {
        // Inflating list data
        SettingsStore settingsStore = SettingsStore.getInstance();
        List<NavItem> items = new ArrayList<>();
        int recordCount = settingsStore.getRecordCount();
        items.add(new NavItem(R.string.material_icon_list, R.string.title_section1, recordCount, false, 1, NavItem.Type.FRAGMENT, SearchResultsFragment.class, ""));
        int saved = dataStore.getFavoriteRecords().size();
        items.add(new NavItem(R.string.material_icon_heart, R.string.title_section2, saved, false, 2, NavItem.Type.FRAGMENT, FavoriteListFragment.class, ""));
        int unread = dataStore.getUnreadCount();
        items.add(new NavItem(R.string.material_icon_bell, R.string.title_section5, unread, false, 5, NavItem.Type.FRAGMENT, NotificationListFragment.class, ""));
        items.add(new NavItem(R.string.material_icon_add, R.string.title_section12, 0, true, 12, NavItem.Type.ACTIVITY, CustomTabActivity.class, ""));
        items.add(new NavItem(R.string.material_icon_apn, R.string.title_section13, 0, true, 13, NavItem.Type.ACTIVITY, WhatIsAPNActivity.class, ""));
        items.add(new NavItem(R.string.material_icon_about, R.string.title_section11, 0, true, 11, NavItem.Type.ACTIVITY, AboutUsActivity.class, ""));
        positionById = ActivityUtils.buildPositionMap(items);
        return items;
    }

    /**
     * The transaction runs on a later pass of the main thread's message loop instead of inside the
     * current click or onCreate call.
     */
    private void replaceFragment(Fragment fragment) {
        handler.post(new NavigationActivity.ReplaceFragmentTask(fragment));
    }

    /**
     * Choosing the row that is already selected does nothing. Activity items open their screen and
     * re-check the previous row, leaving selectedPosition unchanged. For example, tapping About
     * (index 5) while favorites (index 1) is shown opens AboutUsActivity and keeps row 1
     * highlighted. Fragment items create a fresh fragment, set the title, check the row and record
     * the position.
     */
    private void selectItem(int position, NavItem navItem)
    {
        if (position != selectedPosition) {
            if (navItem.getType() == NavItem.Type.ACTIVITY) {
                Intent intent = new Intent(this, navItem.getTarget());
                ActivityUtils.openActivity(this, intent);
            } else if (navItem.getType() == NavItem.Type.CALLBACK_ACTIVITY) {
                Intent intent = new Intent(this, navItem.getTarget());
                ActivityUtils.openActivityForResult(this, intent, navItem.getRequestCode());
            } else {
                currentFragment = createFragment(navItem);
                replaceFragment(currentFragment);
                actionBar.setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(navItem.getTitleRes());
                drawerList.setItemChecked(position, true);
                selectedPosition = position;
                return;
            }
            drawerList.setItemChecked(selectedPosition, true);
        }
    }

    /**
     * The start row comes from the "drawerTag" extra, which defaults to 1, the search results id,
     * and is mapped through positionById, so the tag must be an id built by buildNavItems. A saved
     * "oldSelection" of 0 or more overrides it. A new instance starts with selectedPosition at -1,
     * so selectItem always creates the starting fragment.
     */
    private void setupDrawer(Bundle savedInstanceState) {
        drawerList = navigationView.findViewById(R.id.drawer_container).findViewById(R.id.list_view);
        navItems = buildNavItems();
        drawerAdapter = new DrawerAdapter(this, navItems);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new NavigationActivity.DrawerItemClickListener());

        Intent startIntent = getIntent();
        int drawerTag = startIntent.getIntExtra("drawerTag", 1);
        int startIndex = positionById.get(drawerTag);
        if (savedInstanceState != null) {
            int oldSelection = savedInstanceState.getInt("oldSelection", -1);
            if (oldSelection > -1) {
                startIndex = oldSelection;
            }
        }
        selectItem(startIndex, navItems.get(startIndex));
    }

    /**
     * Typing alone does not filter; only a submitted query reaches the fragment, and closing the
     * box clears the filter with an empty string.
     */
    private void setupSearchView() {
        searchView = findViewById(R.id.search_view);
        searchView.setCursorDrawable(R.drawable.searchview_cursor);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                filterFragment(query);
                return true;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                filterFragment("");
            }
        });
        EditText editText = searchView.findViewById(R.id.searchTextView);
        // The keyboard shows a search action key and does not switch to the full-screen extract
        // editor in landscape.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /**
     * Replaces whatever fragment currently sits in the content container with the given one.
     */
    private class ReplaceFragmentTask implements Runnable {
        private Fragment fragment;

        public ReplaceFragmentTask(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            NavigationActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.content_navigation, fragment).commit();
        }
    }
}
