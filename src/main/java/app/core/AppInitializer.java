package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the version of the installed records database in the default SharedPreferences.
 * initialize must run before getInstance is used.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    private static Context appContext;

    private AppInitializer() {
    }

    public static void initialize(Context context) {
        // Keeps the application context rather than the caller's, so a passed activity is not held
        // by this static field.
        appContext = context.getApplicationContext();
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    /**
     * 0 until a database has been installed.
     */
    public int getDbVersion() {
        return preferences().getInt("dbversion", 0);
    }

    public void setDbVersion(int version) {
        // commit writes synchronously, so the version is stored before the call returns.
        preferences().edit().putInt("dbversion", version).commit();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
