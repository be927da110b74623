package net.jalrovia.camerasettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import app.records.CameraDatabase;
import app.util.SettingsStore;

/**
 * Starts the app as Android does: the manifest's launcher activity is resolved and created, its
 * splash timer fires on its own thread and the database install finishes; what it starts next is
 * returned.
 */
public final class AppLaunch {

    public static Activity launcher;

    /**
     * Robolectric keeps static fields from one test to the next while each test has a new
     * application: drops the app's and Glide's singletons so they are made for this one.
     */
    public static void reset() {
        try {
            // A missing field throws and fails the test instead of leaving a singleton from an
            // earlier test.
            for (String name : new String[]{"instance", "store"}) {
                Field field = CameraDatabase.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Glide.tearDown();
    }

    /**
     * Installs the bundled database as the start does and hands it back.
     */
    public static CameraDatabase installDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsStore.init(app);
        CameraDatabase db = CameraDatabase.getInstance(app);
        try {
            // A failed install fails the test at setup.
            db.install();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return db;
    }

    public static Intent startFromLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // The package restriction keeps resolution to this app's launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        try {
            launcher = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Twenty seconds covers the splash timer and the install running on other threads.
        return idleUntil(() -> shadowOf(launcher).getNextStartedActivity(), 20000);
    }

    /**
     * Runs the main looper until the supplier gives a value, or null after timeoutMs.
     */
    public static <T> T idleUntil(Supplier<T> value, long timeoutMs) {
        // The deadline uses wall-clock time because background threads run in real time, not on
        // the looper's clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Runs posted main-thread work first, so the value seen reflects it.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // The supplier is always asked at least once. After the deadline its result is
            // returned even if null.
            if (result != null || System.currentTimeMillis() > end) {
                return result;
            }
            try {
                // The pause lets background threads make progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
