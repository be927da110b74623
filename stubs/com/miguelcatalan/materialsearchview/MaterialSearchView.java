// Stand-in for the material search view library: a hidden box over the toolbar with one EditText that the menu item opens and Back closes.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.jalrovia.camerasettings.R;

/**
 * Submitting reports the text and leaves the box open with the text in it, so the list stays
 * filtered while the box shows why; closing clears the text and reports the close, which the
 * activities take as "clear the filter".
 */
public class MaterialSearchView extends FrameLayout {

    private final EditText searchText;
    private OnQueryTextListener queryListener;
    private SearchViewListener viewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            // It covers the toolbar while open.
            setBackgroundColor(Color.WHITE);
        }
        searchText = new EditText(context);
        searchText.setId(R.id.searchTextView);
        searchText.setSingleLine(true);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter comes as a down and an up event; only the down submits.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        submit();
                    }
                    return true;
                }
                return false;
            }
        });
        addView(searchText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /**
     * Tapping the item opens the box.
     */
    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                open();
                return true;
            }
        });
    }

    public boolean isSearchOpen() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Closes the box: clears the text, hides it and reports the close.
     */
    public void closeSearch() {
        // Runs and reports the close even when the box is already closed, unlike the library,
        // which returns early then.
        searchText.setText(null);
        searchText.clearFocus();
        hideKeyboard();
        setVisibility(GONE);
        if (viewListener != null) {
            viewListener.onSearchViewClosed();
        }
    }

    public void setCursorDrawable(int drawableRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            searchText.setTextCursorDrawable(drawableRes);
        }
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        viewListener = listener;
    }

    private void open() {
        setVisibility(VISIBLE);
        searchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchText, 0);
        if (viewListener != null) {
            viewListener.onSearchViewShown();
        }
    }

    private void submit() {
        if (queryListener != null) {
            // The return value is ignored and empty text is submitted too, unlike the library,
            // which skips blank queries and closes the box when the listener returns false.
            queryListener.onQueryTextSubmit(searchText.getText().toString());
        }
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
