/*
 * Checks MyFirebaseMessagingService's handling of data messages and new tokens, together with
 * CameraDatabase's rules for storing notifications. receive wraps a JSON string as the "data"
 * entry of a RemoteMessage and passes it to onMessageReceived, and message builds that JSON.
 * posted reads notifications back through the shadow NotificationManager. storedExpiry reads the
 * expireson column directly from the notifications table. A local HTTP server serves a generated
 * image, so the big picture path runs without outside network access.
 */
package net.jalrovia.camerasettings.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import net.jalrovia.camerasettings.AppLaunch;
import net.jalrovia.camerasettings.NavigationActivity;
import net.jalrovia.camerasettings.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import app.records.CameraDatabase;
import app.records.NotificationDbHelper;
import app.util.SettingsStore;
import model.CameraPreset;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {

    private Context context;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        AppLaunch.reset();
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private void receive(String data) {
        // The JSON travels only under the "data" key.
        service.onMessageReceived(new RemoteMessage("apn", Collections.singletonMap("data", data)));
    }

    private static String message(String title, String text, String image) throws Exception {
        // Only title, message and image vary. The fixed timestamp lies in the future, so the
        // stored row does not expire, and an empty image means no picture.
        return new JSONObject().put("title", title).put("message", text).put("url", "https://example.com/a")
                .put("image", image).put("timestamp", "2099-01-15 10:00:00").put("source", "apn").put("type", "news").toString();
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private String storedExpiry(long id) {
        try (NotificationDbHelper helper = new NotificationDbHelper(context)) {
            // The id is a long, so the query text holds only digits.
            return DatabaseUtils.stringForQuery(helper.getReadableDatabase(), "select expireson from notifications where notificationid = " + id, null);
        }
    }

    @Test
    public void dataMessageIsStoredUnreadAndTheNotificationOpensTheList() throws Exception {
        receive(message("Golden hour", "Use <b>ISO 100</b>", ""));

        List<CameraPreset> presets = CameraDatabase.getInstance(context).getNotifications();
        assertEquals(1, presets.size());
        assertFalse(presets.get(0).isRead());
        // No expiry is sent, so one is derived three months after the timestamp: 2099-01-15
        // 10:00:00 becomes 2099-04-15 10:00:00.
        assertEquals("2099-04-15 10:00:00", storedExpiry(presets.get(0).getId()));

        Notification notification = posted().get(0);
        assertEquals("apn", notification.getChannelId());
        // A message without an image is posted with BigTextStyle, and the HTML tags are stripped
        // from its text: "Use <b>ISO 100</b>" shows as "Use ISO 100".
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Use ISO 100", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // The database is installed before the activity is built from the notification's saved
        // intent, which must open a list showing the new notification first.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        AppLaunch.installDatabase();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, tap).setup().get();
        RecyclerView list = nav.findViewById(R.id.item_list);
        assertEquals("Golden hour", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void imageThatDownloadsGivesABigPictureAndIsStored() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank 7 by 5 PNG. Port 0 lets the system choose a free port, which the URL reads back
        // from the server's address.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", bytes);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            // The length is declared before the body is written, so the client receives the whole
            // image.
            exchange.sendResponseHeaders(200, bytes.size());
            bytes.writeTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        try {
            receive(message("Seascape", "Long exposure", "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png"));
        } finally {
            // The server stops as soon as receive returns, so the download has to finish inside
            // onMessageReceived.
            server.stop(0);
        }

        Notification notification = posted().get(0);
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // A width of 7 shows that the served image, and not some placeholder, became the picture.
        assertEquals(7, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        assertTrue(CameraDatabase.getInstance(context).getNotifications().get(0).hasImage());
    }

    @Test
    public void messageWithoutTitleOrTextOrWithBadJsonIsDropped() throws Exception {
        // Putting null with org.json removes the key, so these two messages lack a title and a
        // message respectively. The third string is cut off mid-object and cannot be parsed.
        receive(new JSONObject(message("t", "m", "")).put("title", null).toString());
        receive(new JSONObject(message("t", "m", "")).put("message", null).toString());
        receive("{\"title\": \"t\", \"message\": ");

        assertTrue(CameraDatabase.getInstance(context).getNotifications().isEmpty());
        assertTrue(posted().isEmpty());
    }

    @Test
    public void newTokenIsStoredAndBroadcast() {
        // A one-element array lets the anonymous receiver hand the token back to the test.
        String[] heard = new String[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard[0] = intent.getStringExtra("token");
            }
        }, new IntentFilter("registrationComplete"));

        service.onNewToken("token-1");
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("token-1", SettingsStore.getInstance().getRegId());
        assertEquals("token-1", heard[0]);
    }

    @Test
    public void storeRulesDefaultExpiryAndUnreadCount() {
        CameraDatabase db = CameraDatabase.getInstance(context);
        CameraPreset given = new CameraPreset(-1L, "a", "b", "2099-11-30 08:00:00", "", "", "", "", false);
        // The default expiry is three months after the timestamp, clamped to the last day of the
        // month: 2099-11-30 becomes 2100-02-28, because February 2100 has 28 days.
        assertEquals("2100-02-28 08:00:00", storedExpiry(db.insertNotification(given)));
        // An expiry set on the preset is stored as given.
        given.setExpiresOn("2099-12-01 00:00:00");
        long read = db.insertNotification(given);
        assertEquals("2099-12-01 00:00:00", storedExpiry(read));
        // This row's default expiry of 2000-04-01 has already passed. That is why three inserts
        // list only two notifications, and why the unread count of 1 covers only the first row
        // once the second is marked read.
        db.insertNotification(new CameraPreset(-1L, "c", "d", "2000-01-01 08:00:00", "", "", "", "", false));
        db.markRead(String.valueOf(read));

        assertEquals(1, db.getUnreadCount());
        assertEquals(2, db.getNotifications().size());
    }
}
