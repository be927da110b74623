/*
 * Exercises the notification list screen with real rows: store seeds presets into the database,
 * open launches NavigationActivity with drawer tag 5, and the tests read the RecyclerView rows and
 * the drawer badge. setUp resets the singletons and installs a fresh database before each test, so
 * rows stored in one test never show up in another. The tests cover newest-first order, bold for
 * unread, relative times, and expired rows left out. They also cover tapping, sharing and swiping,
 * and images that come from stored bytes, a placeholder or a local HTTP server. The tall h2500dp
 * screen gives every seeded row room to be a laid-out child that row(i) can reach by index.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import net.jalrovia.camerasettings.AppLaunch;
import net.jalrovia.camerasettings.NavigationActivity;
import net.jalrovia.camerasettings.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.records.CameraDatabase;
import app.util.DateUtil;
import model.CameraPreset;

/**
 * NATIVE graphics gives bitmaps real pixels, which centre depends on to read colours back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2500dp")
public class NotificationListFragmentTest {

    private CameraDatabase db;
    /**
     * Set by open; controller, nav and list stay null until a test calls it.
     */
    private ActivityController<NavigationActivity> controller;
    private NavigationActivity nav;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppLaunch.reset();
        db = AppLaunch.installDatabase();
    }

    /**
     * Back-dates the item by minutesAgo in the stored text format, so 5 gives a time five minutes
     * before now. The description is always "About " plus the title, which the share text check
     * relies on. The returned row id is what markRead is given.
     */
    private long store(String title, long minutesAgo, String link, String image, byte[] bytes) {
        String at = DateUtil.formatDate(new Date(System.currentTimeMillis() - minutesAgo * 60000), "yyyy-MM-dd HH:mm:ss");
        CameraPreset preset = new CameraPreset(-1L, title, "About " + title, at, link, image, "apn", "news", false);
        preset.setLocalImage(bytes);
        // older than ten days: already expired
        if (minutesAgo > 60 * 24 * 10) {
            // Ten days is 14400 minutes, so the 20-day item (28800) gets this past expiry date and
            // drops off the list.
            preset.setExpiresOn("2000-01-01 00:00:00");
        }
        return db.insertNotification(preset);
    }

    private void open() {
        // setup() drives the activity through create, start and resume, and idling then runs
        // posted work so the list is bound before any row is read.
        controller = Robolectric.buildActivity(NavigationActivity.class, new Intent().putExtra("drawerTag", 5)).setup();
        nav = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        list = nav.findViewById(R.id.item_list);
    }

    private View row(int i) {
        return list.getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh view for drawer entry 2 from its adapter and returns its badge text, which
     * these tests expect to match the unread count.
     */
    private String badge() {
        ListView drawer = nav.findViewById(R.id.list_view);
        return text(drawer.getAdapter().getView(2, null, drawer), R.id.badge);
    }

    /**
     * Pausing then resuming makes the screen load again, which is when a new read state or a saved
     * image shows up.
     */
    private void resume() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsNewestFirstUnreadBoldTimeAgoAndNoExpired() {
        // Three days is 4320 minutes, under the expiry cutoff, so this row is listed but already
        // read.
        db.markRead(String.valueOf(store("Read one", 3 * 24 * 60, "", "", null)));
        store("Football", 5, "https://example.com/f", "", null);
        store("Expired", 20 * 24 * 60, "", "", null);
        open();

        // Three items were stored, and leaving out the expired one leaves two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("Football", text(row(0), R.id.text1));
        assertEquals("Read one", text(row(1), R.id.text1));
        assertEquals("5 minutes ago", text(row(0), R.id.text3));
        assertEquals("3 days ago", text(row(1), R.id.text3));
        assertTrue(((TextView) row(0).findViewById(R.id.text2)).getTypeface().isBold());
        assertFalse(((TextView) row(1).findViewById(R.id.text2)).getTypeface().isBold());
        // Only Football is unread.
        assertEquals("1", badge());
    }

    @Test
    public void tapMarksReadAndOpensTheLinkShareSendsIt() {
        store("No link", 10, "", "", null);
        store("Football", 5, "https://example.com/f", "", null);
        open();
        assertEquals("2", badge());

        // The newest row has a link, so a tap both marks it read and opens the link as
        // ACTION_VIEW.
        row(0).performClick();
        Intent view = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/f", view.getDataString());
        assertTrue(db.getNotifications().get(0).isRead());
        // The badge only drops after the screen reloads.
        resume();
        assertEquals("1", badge());
        assertFalse(((TextView) row(0).findViewById(R.id.text1)).getTypeface().isBold());

        // A row with an empty link starts nothing when tapped.
        row(1).performClick();
        assertNull(shadowOf(nav).getNextStartedActivity());

        // The share button wraps ACTION_SEND in a chooser, and its text joins title, description
        // and link on three lines after the app name.
        row(0).findViewById(R.id.shareLink).performClick();
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Camera Settings: Football\nAbout Football\nhttps://example.com/f", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void swipeRemovesFromTheDatabase() throws Exception {
        store("Night sky", 10, "https://example.com/n", "", null);
        store("Football", 5, "", "", null);
        store("Tennis", 1, "", "", null);
        open();

        // the fragment's swipe handler, as ItemTouchHelper calls it when a row is flung aside
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        // The fragment's ItemTouchHelper is attached as item decoration 0, so its private callback
        // can be taken from it to fake a swipe on the newest row (Tennis).
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(list.getChildViewHolder(row(0)), ItemTouchHelper.LEFT);
        // Moves the main looper clock three seconds so that any delayed work the swipe posted also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Tennis is gone from the database, Football is now on top, and two unread items are left.
        assertEquals(2, db.getNotifications().size());
        assertEquals("Football", text(row(0), R.id.text1));
        assertEquals("2", badge());

        // a row tapped after a removal and before the list lays out again opens its own item
        View nightSky = row(1);
        ((BaseListFragment.UndoAdapter) list.getAdapter()).removeItem(0);
        // Both the link button and the row must act on the item now at that view's position, not
        // on the one it was drawn for.
        nightSky.findViewById(R.id.viewLink).performClick();
        assertEquals("https://example.com/n", shadowOf(nav).getNextStartedActivity().getDataString());
        nightSky.performClick();
        assertEquals("https://example.com/n", shadowOf(nav).getNextStartedActivity().getDataString());
    }

    @Test
    public void imageFromBytesOrPlaceholderOrDownloadedAndSaved() throws Exception {
        // Port 0 lets the system pick a free port, which the Remote item's URL then reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] blue = png(Color.BLUE);
        // The latch holds back the response until the test releases it, so the download can only
        // finish after the row has been bound to another item.
        CountDownLatch release = new CountDownLatch(1);
        server.createContext("/b.png", exchange -> {
            try {
                // If the latch is never released, the handler gives up waiting after ten seconds
                // and serves the image anyway.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            exchange.sendResponseHeaders(200, blue.length);
            exchange.getResponseBody().write(blue);
            exchange.close();
        });
        server.start();
        try {
            // Newest first, so rows 0, 1 and 2 are Stored, No url and Remote.
            store("Stored", 1, "", "", png(Color.RED));
            store("No url", 2, "", "", null);
            store("Remote", 3, "", "http://127.0.0.1:" + server.getAddress().getPort() + "/b.png", null);
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = cm.getActiveNetworkInfo();
            // With no active network the Remote row can't download, so it shows the placeholder.
            shadowOf(cm).setActiveNetworkInfo(null);
            open();
            // Row 2's placeholder colour is the reference, and the item with no URL must show the
            // same one. idleUntil polls until a drawable is set.
            int placeholder = centre(AppLaunch.idleUntil(() -> drawable(2), 5000));
            assertEquals(Color.RED, centre(AppLaunch.idleUntil(() -> drawable(0), 5000)));
            assertEquals(placeholder, centre(AppLaunch.idleUntil(() -> drawable(1), 5000)));
            // Being offline means nothing is saved for Remote, which is index 2 in the
            // newest-first list.
            assertFalse(db.getNotifications().get(2).hasImage());

            shadowOf(cm).setActiveNetworkInfo(online);
            // Going back online and reloading starts the download, which then blocks on the latch.
            resume();
            // the row is bound to another item before the image arrives, as when it scrolls away
            list.getAdapter().bindViewHolder(list.getChildViewHolder(row(2)), 1);
            release.countDown();
            // The saved bytes must land on Remote's record even though its row now shows No url.
            assertEquals(Boolean.TRUE, AppLaunch.idleUntil(() -> db.getNotifications().get(2).hasImage() ? true : null, 10000));
            // The item the row was bound to in the meantime must not receive the downloaded image.
            assertFalse(db.getNotifications().get(1).hasImage());
            resume();
            // After reloading, the row shows the saved blue image. The lambda returns null rather
            // than false so that idleUntil keeps polling.
            assertEquals(Boolean.TRUE, AppLaunch.idleUntil(() -> centre(drawable(2)) == Color.BLUE ? true : null, 10000));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    private Drawable drawable(int i) {
        return ((ImageView) row(i).findViewById(R.id.image)).getDrawable();
    }

    private static int centre(Drawable d) {
        // The cast relies on the row showing a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        // For the 8×8 test images this reads pixel (4, 4).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static byte[] png(int color) throws Exception {
        // Android's colour ints use the same 0xAARRGGBB layout as TYPE_INT_ARGB, so the colour
        // goes in unchanged.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        int[] pixels = new int[64];
        Arrays.fill(pixels, color);
        image.setRGB(0, 0, 8, 8, pixels, 0, 8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
