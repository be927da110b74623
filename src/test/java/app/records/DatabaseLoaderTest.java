/*
 * Tests the first-start install of the bundled "recordscore" database. A first launch goes on to
 * NavigationActivity, stores version 1, removes the "recordcount" preference and installs 10
 * records, while a second launch keeps the file it finds. A stored version that isn't older than
 * the app skips the install but still calls back. A failed copy shows a toast and leaves the
 * splash where it is. setUp resets the singletons and starts SettingsStore before each test.
 */
package app.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import net.jalrovia.camerasettings.AppLaunch;
import net.jalrovia.camerasettings.NavigationActivity;
import net.jalrovia.camerasettings.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.AppInfo;
import app.core.AppInitializer;
import app.util.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class DatabaseLoaderTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppLaunch.reset();
        SettingsStore.init(app);
    }

    @Test
    public void firstStartInstallsOnceStoresTheVersionAndClearsTheCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A stale count is planted so the test can show that the first install removes it.
        prefs.edit().putString("recordcount", "99").commit();

        assertEquals(NavigationActivity.class.getName(), AppLaunch.startFromLauncher().getComponent().getClassName());
        assertEquals(1, AppInfo.getVersionCode(app));
        assertEquals(1, AppInitializer.getInstance().getDbVersion());
        assertFalse(prefs.contains("recordcount"));
        assertEquals(10, CameraDatabase.getInstance(app).countRecords());

        // a second start keeps the installed file: a row deleted since stays deleted
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("recordscore").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("camera", "recordid = 10", null);
        db.close();
        assertEquals(NavigationActivity.class.getName(), AppLaunch.startFromLauncher().getComponent().getClassName());
        assertEquals(9, CameraDatabase.getInstance(app).countRecords());
    }

    @Test
    public void aStoredVersionNotOlderThanTheAppInstallsNothing() {
        // Version 2 is above the app's version code of 1.
        AppInitializer.getInstance().setDbVersion(2);
        boolean[] loaded = {false};
        // The array lets the lambda record that the callback ran.
        new DatabaseLoader(() -> loaded[0] = true).loadDatabase();
        assertTrue(loaded[0]);
        assertFalse(app.getDatabasePath("recordscore").exists());
    }

    @Test
    public void aFailedInstallShowsTheToastAndStaysOnTheSplash() {
        // a directory where the database file goes makes the copy fail
        assertTrue(app.getDatabasePath("recordscore").mkdirs());
        // Building the splash starts the install, and idleUntil polls the toast for up to 20
        // seconds.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("Camera Settings DB Load Failed", AppLaunch.idleUntil(ShadowToast::getTextOfLatestToast, 20000));
        assertNull(shadowOf(start).getNextStartedActivity());
        // The failed install leaves the stored version at 0.
        assertEquals(0, AppInitializer.getInstance().getDbVersion());
    }
}
