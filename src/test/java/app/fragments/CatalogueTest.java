/*
 * Drives the catalogue screens end to end under Robolectric against a freshly installed database.
 * It covers the subject grid and its search, a subject's record list, the record detail with its
 * favourite button, and the favourites list with its grouping, undo window and drawer badge. Each
 * test resets the app and installs the database first, then opens screens through Robolectric and
 * reads what the views show. Waiting goes through the main looper: idle advances its clock and
 * runs what is due.
 */
package app.fragments;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import net.jalrovia.camerasettings.AppLaunch;
import net.jalrovia.camerasettings.CardOverlap;
import net.jalrovia.camerasettings.CustomTabActivity;
import net.jalrovia.camerasettings.NavigationActivity;
import net.jalrovia.camerasettings.R;
import net.jalrovia.camerasettings.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.records.CameraDatabase;

/**
 * The h1200dp qualifier gives a tall screen, so the lists lay out every row that
 * findViewHolderForAdapterPosition must find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CatalogueTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private CameraDatabase db;

    @Before
    public void setUp() {
        // Runs before installDatabase so every test starts from the same state; several tests
        // assume no favourites at the start.
        AppLaunch.reset();
        // Kept so tests can add favourites and read them back directly.
        db = AppLaunch.installDatabase();
    }

    @Test
    public void searchingTheSubjectsAndTappingOneListsItsRecords() {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // list() idles the looper first, so the fragment holding item_list is attached before the
        // lookup.
        RecyclerView grid = list(nav);
        // Waits up to 5000 ms for the first subject's bundled image to replace the placeholder.
        assertTrue(imageLoaded(row(grid, 0), R.id.image));

        // The query matches inside names, so "ort" finds both Portrait and Sports.
        search(nav, "ort");
        assertEquals(asList("Portrait", "Sports"), texts(grid, R.id.name));
        // brief holds each subject's record count; Portrait's 3 matches the three records listed
        // below.
        assertEquals(asList("3", "2"), texts(grid, R.id.brief));

        row(grid, 0).performClick();
        // Robolectric records started intents instead of launching them, so the next screen is
        // built by hand from the recorded intent.
        Intent open = shadowOf(nav).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity subject = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        assertEquals("Portrait", subject.getSupportActionBar().getTitle());
        assertEquals(asList("Children's party", "Golden hour", "Studio headshot"), texts(list(subject), R.id.title));
    }

    @Test
    public void aSubjectsRecordsSearchAndOpenTheRecordAndTheFab() {
        // Opens SearchActivity directly with the extras that select Portrait's record list.
        Intent open = new Intent(app, SearchActivity.class).putExtra("key", SubjectListFragment.class.getName()).putExtra("param1", "Portrait");
        SearchActivity subject = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        RecyclerView records = list(subject);
        View first = row(records, 0);
        // title2 carries the record's information line and subtitle carries its subject.
        assertEquals("Keep the shutter fast for moving children indoors.", text(first, R.id.title2));
        assertEquals("Portrait", text(first, R.id.subtitle));
        assertEquals(3.5f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertTrue(imageLoaded(first, R.id.thumb));

        // Narrows the list to records whose text contains "hour".
        search(subject, "hour");
        assertEquals(asList("Golden hour"), texts(records, R.id.title));
        row(records, 0).performClick();
        Intent card = shadowOf(subject).getNextStartedActivity();
        assertEquals(CardOverlap.class.getName(), card.getComponent().getClassName());
        // The detail intent's key is the record id as a string, "5" for Golden hour.
        assertEquals("5", card.getStringExtra("key"));

        // The floating button leads to CustomTabActivity.
        subject.findViewById(R.id.fab).performClick();
        assertEquals(CustomTabActivity.class.getName(), shadowOf(subject).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRecordDetailShowsItsSettingsAndAddsAndRemovesTheFavourite() {
        ActivityController<NavigationActivity> nav = Robolectric.buildActivity(NavigationActivity.class).setup();
        // Paused and stopped as if it were under the detail, then resumed later to check that the
        // drawer badge shows the new count.
        nav.pause().stop();
        // Record 6 is Children's party.
        CardOverlap card = Robolectric.buildActivity(CardOverlap.class, new Intent(app, CardOverlap.class).putExtra("key", "6")).setup().get();
        View screen = card.findViewById(android.R.id.content);
        assertEquals("Children's party", text(screen, R.id.title));
        String details = text(screen, R.id.details);
        // Lines come from setting_labels paired with getSettings values, and the rating prints as
        // the float 3.5.
        assertTrue(details, details.contains("ISO: 1600\nAperture: f/2.8\nShutter speed: 1/250"));
        assertTrue(details, details.contains("Flash: Bounce flash\nRating: 3.5"));
        assertTrue(imageLoaded(screen, R.id.image));

        TextView button = card.findViewById(R.id.favorite);
        button.performClick();
        // The add shows up directly in the database's favourite list.
        assertEquals(asList("6"), db.getFavoriteRecordIds());
        assertEquals("Remove from favourites", button.getText().toString());
        // After restart and resume, the badge at drawer position 1 is expected to read the one
        // stored favourite.
        nav.restart().start().resume();
        assertEquals("1", badge(nav.get(), 1));

        button.performClick();
        assertEquals(asList(), db.getFavoriteRecordIds());
        // Opened without the caller extra, a removal keeps the detail open.
        assertFalse(card.isFinishing());
    }

    @Test
    public void removedInTheDetailOpenedFromTheFavouritesItLeavesTheList() {
        // Ids 1 and 2 are both Landscape records, so the list shows one header and two rows.
        db.addRecordId("1");
        db.addRecordId("2");
        NavigationActivity nav = openFavourites();
        RecyclerView favourites = list(nav);
        // Row 0 is the Landscape header, so row 2 is Seascape, record 2.
        row(favourites, 2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(nav).getNextStartedActivityForResult();
        // The favourites open the detail for a result under request code 100.
        assertEquals(100, started.requestCode);
        assertEquals("2", started.intent.getStringExtra("key"));

        CardOverlap card = Robolectric.buildActivity(CardOverlap.class, started.intent).setup().get();
        card.findViewById(R.id.favorite).performClick();
        assertTrue(card.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // The card's result is handed to the navigation screen by hand, the way the system would
        // deliver it to onActivityResult.
        shadowOf(nav).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        // Seascape is gone, and the header stays because record 1 remains.
        assertEquals(asList("Landscape", "Mountain sunrise"), texts(favourites, R.id.title));
        // One favourite is left, so the badge reads 1.
        assertEquals("1", badge(nav, 1));
    }

    @Test
    public void favouritesAreGroupedBySubjectAndASwipedOneGoesAfterThreeSeconds() {
        for (String id : new String[]{"1", "2", "6", "9"}) {
            db.addRecordId(id);
        }
        NavigationActivity nav = openFavourites();
        RecyclerView favourites = list(nav);
        // A header row precedes each subject group, and the groups appear as Landscape, Night and
        // Portrait, not in the 1, 2, 6, 9 order the ids were added.
        assertEquals(asList("Landscape", "Mountain sunrise", "Seascape", "Night", "City lights", "Portrait", "Children's party"), texts(favourites, R.id.title));

        // Position 4 is City lights, record 9.
        undoAdapter(favourites).startUndo(4);
        // Idling without advancing time lets the row rebind to its undo view.
        idle(Duration.ZERO);
        assertEquals(View.VISIBLE, row(favourites, 4).findViewById(R.id.undoView).getVisibility());
        // After three seconds the swiped record leaves both the list and the database; its Night
        // header goes too, having no rows left.
        idle(Duration.ofSeconds(3));
        assertEquals(asList("Landscape", "Mountain sunrise", "Seascape", "Portrait", "Children's party"), texts(favourites, R.id.title));
        assertEquals(asList("1", "2", "6"), db.getFavoriteRecordIds());
        // Three favourites remain, so the drawer badge reads 3.
        assertEquals("3", badge(nav, 1));

        // "land" keeps only Landscape's group.
        search(nav, "land");
        assertEquals(asList("Landscape", "Mountain sunrise", "Seascape"), texts(favourites, R.id.title));
        // searched again within the undo window, the list holds new items and the swiped one
        // still goes
        undoAdapter(favourites).startUndo(1);
        search(nav, "land");
        idle(Duration.ofSeconds(3));
        // Mountain sunrise, record 1, was the row at position 1 when the swipe started.
        assertEquals(asList("Landscape", "Seascape"), texts(favourites, R.id.title));
        assertEquals(asList("2", "6"), db.getFavoriteRecordIds());
    }

    @Test
    public void undoKeepsTheSwipedFavourite() {
        db.addRecordId("9");
        NavigationActivity nav = openFavourites();
        RecyclerView favourites = list(nav);
        // Position 1 is City lights, the only favourite, under the Night header.
        undoAdapter(favourites).startUndo(1);
        idle(Duration.ZERO);
        // Tapping the undo view before the three seconds pass keeps the record.
        row(favourites, 1).findViewById(R.id.undoView).performClick();
        idle(Duration.ofSeconds(3));
        assertEquals(asList("Night", "City lights"), texts(favourites, R.id.title));
        // The row is back on its normal view.
        assertEquals(View.VISIBLE, row(favourites, 1).findViewById(R.id.normalView).getVisibility());
        assertEquals(asList("9"), db.getFavoriteRecordIds());
    }

    @Test
    public void searchingNoFavouritesFindsNothing() {
        NavigationActivity nav = openFavourites();
        search(nav, "land");
        // With no favourites the filtered adapter is empty, with no header rows either.
        assertEquals(0, list(nav).getAdapter().getItemCount());
    }

    private NavigationActivity openFavourites() {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Lets the drawer list lay out before it is clicked.
        idle(Duration.ZERO);
        ListView drawer = nav.findViewById(R.id.list_view);
        // Position 1 is the favourites row, the same position whose badge the tests read; 2 is
        // passed as its item id.
        drawer.performItemClick(null, 1, 2);
        idle(Duration.ZERO);
        assertEquals("Favourites", nav.getSupportActionBar().getTitle());
        return nav;
    }

    private static BaseListFragment.UndoAdapter undoAdapter(RecyclerView list) {
        return (BaseListFragment.UndoAdapter) list.getAdapter();
    }

    private static void search(AppCompatActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Opening the search action puts searchTextView in place; the assertion fails the test if
        // no menu item handled the action.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        EditText box = activity.findViewById(R.id.searchTextView);
        box.setText(query);
        // Submits through the IME search action, and the idle lets the filtered list rebind.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(Duration.ZERO);
    }

    private static String badge(NavigationActivity nav, int position) {
        ListView drawer = nav.findViewById(R.id.list_view);
        // Builds a fresh row through the drawer adapter with no convertView, so the badge text
        // reflects the item's current count.
        return text(drawer.getAdapter().getView(position, null, drawer), R.id.badge);
    }

    private static RecyclerView list(Activity activity) {
        idle(Duration.ZERO);
        RecyclerView list = activity.findViewById(R.id.item_list);
        assertNotNull(list);
        return list;
    }

    /**
     * Lets the list lay out and finish its item animations first.
     */
    private static View row(RecyclerView list, int position) {
        idle(Duration.ofMillis(300));
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for such a row throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        idle(Duration.ofMillis(300));
        List<String> texts = new ArrayList<>();
        // Reads every adapter position, headers included, so all of them must be laid out on
        // screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return texts;
    }

    private static String text(View parent, int id) {
        // String.valueOf turns the CharSequence, styled or not, into plain text for comparison.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    /**
     * Waits for Glide to put a bundled image in place of the placeholder.
     */
    private static boolean imageLoaded(View parent, int id) {
        ImageView image = parent.findViewById(id);
        // The lambda yields true once a drawable is set that was not created from s_other, and
        // null before that; imageLoaded is true only when idleUntil returns a non-null value
        // within its 5000 argument.
        return AppLaunch.idleUntil(() -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.s_other ? true : null, 5000) != null;
    }

    private static void idle(Duration time) {
        // idleFor advances the main looper clock and runs the tasks due by then; the idle() after
        // it runs anything those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
