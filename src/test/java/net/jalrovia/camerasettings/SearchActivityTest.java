/*
 * Checks SearchActivity as it is reached from the app. setUp builds NavigationActivity, clicks the
 * first subject cell, and builds SearchActivity from the intent that click started for a result.
 * The tests then drive the toolbar search, back and home on that activity.
 */
package net.jalrovia.camerasettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;

    @Before
    public void setUp() {
        AppLaunch.reset();
        // opens a subject's records as a tap on the Landscape cell does
        NavigationActivity nav = NavigationActivityTest.launch(new Intent()).get();
        RecyclerView subjects = nav.findViewById(R.id.item_list);
        // The first cell is Landscape, the first of the four subjects in the order StartTest
        // expects. The click starts an activity for a result, so the intent is taken from
        // getNextStartedActivityForResult.
        subjects.getChildAt(0).performClick();
        Intent records = shadowOf(nav).getNextStartedActivityForResult().intent;
        search = Robolectric.buildActivity(SearchActivity.class, records).setup().get();
        NavigationActivityTest.idle();
    }

    @Test
    public void searchFiltersTheRecordsAndBackClosesItBeforeGoingBack() {
        assertEquals("Landscape", ((Toolbar) search.findViewById(R.id.toolbar)).getTitle().toString());
        // Three records, matching the "Landscape 3" cell shown on the navigation screen.
        assertEquals(3, titles().size());
        assertTrue(((Toolbar) search.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0));
        EditText box = search.findViewById(R.id.searchTextView);
        // Lowercase "water" matches "Waterfall", so the filter ignores case.
        box.setText("water");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NavigationActivityTest.idle();
        assertEquals(Arrays.asList("Waterfall"), titles());

        // The first back closes the search view and brings back all three records without
        // finishing. Only the second back finishes the activity.
        search.onBackPressed();
        NavigationActivityTest.idle();
        assertEquals(View.GONE, search.findViewById(R.id.search_view).getVisibility());
        assertEquals(3, titles().size());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void homeGoesBack() {
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }

    private List<String> titles() {
        RecyclerView list = search.findViewById(R.id.item_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(String.valueOf(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()));
        }
        return titles;
    }
}
