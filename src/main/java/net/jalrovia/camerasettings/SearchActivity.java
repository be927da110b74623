/*
 * Shows a single list fragment with a search box and an up arrow. The fragment class comes from
 * the "key" extra, and the search results fragment is used when that extra is empty. "param1" and
 * "param2" are passed to the fragment as arguments, and "param1" also becomes the title.
 * Submitting a query filters the fragment, and closing the box clears the filter.
 */
package net.jalrovia.camerasettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.fragments.BaseListFragment;
import app.fragments.SearchResultsFragment;
import app.util.ActivityUtils;
import app.util.SettingsStore;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class SearchActivity extends AppCompatActivity
{
    private Toolbar toolbar;
    /**
     * The three strings are read from the start intent's extras in onCreate and may be null.
     */
    private String fragmentKey;
    private String firstParam;
    private String secondParam;
    private Handler handler;
    private BaseListFragment<?> currentFragment;
    private MaterialSearchView searchView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        handler = new Handler();
        SettingsStore.init(this);
        Intent startIntent = getIntent();
        fragmentKey = startIntent.getStringExtra("key");
        firstParam = startIntent.getStringExtra("param1");
        secondParam = startIntent.getStringExtra("param2");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setupSearchView();
        setupFragment();
    }

    private void filterFragment(String newText) {
        if (currentFragment != null) {
            currentFragment.applyFilter(newText);
        }
    }

    /**
     * A null or empty key falls back to SearchResultsFragment. Any other value must name a
     * BaseListFragment class.
     */
    private BaseListFragment<?> createFragment() {
        String fragName = fragmentKey;
        if (TextUtils.isEmpty(fragName)) {
            fragName = SearchResultsFragment.class.getName();
        }
        return (BaseListFragment<?>) Fragment.instantiate(this, fragName);
    }

    private class ShowFragmentTask implements Runnable {
        private Fragment fragment;

        public ShowFragmentTask(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            SearchActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.content_navigation, fragment).commit();
        }
    }

    public void postFragment(Fragment fragment) {
        handler.post(new ShowFragmentTask(fragment));
    }

    /**
     * Back first closes an open search box. Otherwise it runs the default back handling and then
     * ActivityUtils.onBackExit.
     */
    @Override
    public void onBackPressed()
    {
        if(searchView.isSearchOpen())
        {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
            ActivityUtils.onBackExit(this);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        return true;
    }

    /**
     * The toolbar's up arrow behaves exactly like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every resume, including the first one, because onCreate has already set
     * currentFragment by then.
     */
    @Override
    protected void onResume() {
        if (currentFragment != null) {
            currentFragment.unlockItemClicks();
        }
        super.onResume();
    }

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
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }

    /**
     * Arguments are attached only when a key was given, so a default search started without a key
     * gets none even if params were passed. Empty params are left out. For example, a key with
     * param1 "X" and no param2 gives the arguments {param1: "X"} and the title "X". The arguments
     * are set before postFragment, so they are in place before the posted commit. A missing param1
     * gives a null title.
     */
    private void setupFragment() {
        currentFragment = createFragment();
        searchView.setHint(getString(currentFragment.getSearchLabelRes()));
        if(fragmentKey!=null){
            Bundle args = new Bundle();
            if(!TextUtils.isEmpty(firstParam)) args.putString("param1",firstParam);
            if(!TextUtils.isEmpty(secondParam)) args.putString("param2",secondParam);
            currentFragment.setArguments(args);
        }
        postFragment(currentFragment);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(firstParam);
    }
}
