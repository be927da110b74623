/*
 * Checks NavigationActivity's drawer, content switching, search and back handling under
 * Robolectric with a paused main looper. Each test resets app state through AppLaunch and opens
 * the activity with launch, which installs the bundled database first. It then drives the activity
 * with drawer taps, menu actions and back presses, draining the looper after each step with idle.
 * The static launch, tap and idle helpers are also used by other test classes. The controller and
 * nav fields hold the current activity that the private view lookups read.
 */
package net.jalrovia.camerasettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.fragments.FavoriteListFragment;
import app.fragments.NotificationListFragment;
import app.records.CameraDatabase;
import model.CameraPreset;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Kept so that recreate can rebuild the activity. After a recreate, nav must be read again
     * from the controller, because the old instance is gone.
     */
    private ActivityController<NavigationActivity> controller;
    private NavigationActivity nav;

    @Before
    public void setUp() {
        AppLaunch.reset();
    }

    @Test
    public void drawerListsSixItemsWithTheirBadgesAfterTheStart() {
        // Unlike launch, this test starts from the launcher and adds rows to the database before
        // building the activity, so the badges count them. The Subjects badge of 10 is the 3 + 2 +
        // 3 + 2 records of the four bundled subjects.
        Intent next = AppLaunch.startFromLauncher();
        CameraDatabase db = CameraDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.addRecordId("3");
        // A current timestamp keeps the notification from expiring.
        // storeRulesDefaultExpiryAndUnreadCount shows that a notification whose expiry has passed
        // is not listed, and then it would not count toward the badge of 1.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The final false leaves the notification unread, which is what the Notifications badge
        // counts. The added record id gives the Favourites badge of 1.
        db.insertNotification(new CameraPreset(0, "New preset", "Text", now, "", "", "push", "info", false));
        nav = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        idle();

        ListView drawer = nav.findViewById(R.id.list_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            View badge = row.findViewById(R.id.badge);
            rows.add(text(row, R.id.drawer_icon) + " " + text(row, R.id.title)
                    + (badge.getVisibility() == View.VISIBLE ? " [" + text(row, R.id.badge) + "]" : ""));
        }
        assertEquals(Arrays.asList("☰ Subjects [10]", "♥ Favourites [1]", "✉ Notifications [1]",
                "✚ Add settings", "? What is APN", "ℹ About"), rows);
    }

    @Test
    public void tappingAListItemClosesTheDrawerAndShowsThatList() {
        open(new Intent());
        drawer().openDrawer(GravityCompat.START, false);
        // Row 1 is Favourites.
        tap(nav, 1);

        // The drawer closes by animation, so the assertions must wait until settle has run it to
        // the end.
        settle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertTrue(content() instanceof FavoriteListFragment);
        assertEquals("Favourites", toolbar().getTitle().toString());
        assertEquals(1, list().getCheckedItemPosition());
    }

    @Test
    public void tappingAnActivityItemOpensItAndTheSelectedRowDoesNothing() {
        open(new Intent());
        Fragment subjects = content();
        // Row 5 starts AboutUsActivity instead of swapping a fragment, so the checked row stays on
        // Subjects at 0.
        tap(nav, 5);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, list().getCheckedItemPosition());

        // Tapping the row that is already selected neither starts an activity nor replaces the
        // fragment: the same instance stays in place.
        tap(nav, 0);
        assertNull(shadowOf(nav).getNextStartedActivity());
        assertSame(subjects, content());
    }

    @Test
    public void drawerTagPicksTheFirstItemAndNotificationsHideTheSearchItem() {
        // With drawerTag 5 the activity opens on Notifications at row 2, and that list hides the
        // search menu item.
        open(new Intent().putExtra("drawerTag", 5));
        assertTrue(content() instanceof NotificationListFragment);
        assertEquals("Notifications", toolbar().getTitle().toString());
        assertEquals(2, list().getCheckedItemPosition());
        assertFalse(toolbar().getMenu().findItem(R.id.action_search).isVisible());
    }

    @Test
    public void theSelectionSurvivesRecreationOverTheDrawerTag() {
        open(new Intent().putExtra("drawerTag", 5));
        tap(nav, 1);
        // The intent still carries drawerTag 5, which alone would open Notifications. The state
        // saved before recreation wins, so Favourites comes back.
        controller.recreate();
        nav = controller.get();
        idle();
        assertTrue(content() instanceof FavoriteListFragment);
        assertEquals("Favourites", toolbar().getTitle().toString());
        assertEquals(1, list().getCheckedItemPosition());
    }

    @Test
    public void searchFiltersTheListAndBackClosesItAndClearsTheFilter() {
        open(new Intent());
        assertTrue(toolbar().getMenu().performIdentifierAction(R.id.action_search, 0));
        View searchView = nav.findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        EditText box = nav.findViewById(R.id.searchTextView);
        // "ight" appears only in Night among Landscape, Night, Portrait and Sports.
        box.setText("ight");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Arrays.asList("Night"), names());

        // The first back only closes the search view and restores the full list. It shows no exit
        // toast and does not finish.
        nav.onBackPressed();
        idle();
        assertEquals(View.GONE, searchView.getVisibility());
        assertEquals(Arrays.asList("Landscape", "Night", "Portrait", "Sports"), names());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(nav.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenAsksThenExits() {
        open(new Intent());
        drawer().openDrawer(GravityCompat.START, false);
        nav.onBackPressed();
        settle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());

        // With the drawer closed, one back shows the exit toast. Another back inside the time
        // window finishes the activity.
        nav.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(nav.isFinishing());
        nav.onBackPressed();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void aSecondBackAfterFourSecondsAsksAgain() throws InterruptedException {
        open(new Intent());
        nav.onBackPressed();
        // Cleared so that the assertion below can only see a toast shown by the second back press.
        // The sleep exceeds four seconds by 100 ms.
        ShadowToast.reset();
        // the activity reads the real clock, which the paused looper does not move
        Thread.sleep(4100);
        nav.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(nav.isFinishing());
    }

    private void open(Intent intent) {
        controller = launch(intent);
        nav = controller.get();
    }

    /**
     * Installs the bundled database as the start does and shows NavigationActivity.
     */
    static ActivityController<NavigationActivity> launch(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        AppLaunch.installDatabase();
        // setClass changes the caller's intent in place. setup runs the activity through create,
        // start and resume before the looper is drained.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, intent.setClass(app, NavigationActivity.class)).setup();
        idle();
        return controller;
    }

    /**
     * Taps a drawer row as a user does.
     */
    static void tap(NavigationActivity nav, int position) {
        ((ListView) nav.findViewById(R.id.list_view)).performItemClick(null, position, position);
        idle();
    }

    /**
     * The drawer slides from computeScroll while it draws: lets the time pass and draws a frame.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = nav.getWindow().getDecorView();
        // The bitmap is thrown away; drawing only drives computeScroll after the clock has moved
        // one second. The idle after it runs callbacks that the finished slide posts.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only attached cells are read, so the result covers laid-out rows and not the whole adapter.
     */
    private List<String> names() {
        RecyclerView items = nav.findViewById(R.id.item_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(text(items.getChildAt(i), R.id.name));
        }
        return names;
    }

    private Fragment content() {
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_navigation);
    }

    private DrawerLayout drawer() {
        return nav.findViewById(R.id.drawer_layout);
    }

    private ListView list() {
        return nav.findViewById(R.id.list_view);
    }

    private Toolbar toolbar() {
        return nav.findViewById(R.id.toolbar);
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
