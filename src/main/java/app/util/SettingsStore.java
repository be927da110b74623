/*
 * Keeps a registration id and a cached record count in the default SharedPreferences behind a
 * singleton. init must run before any other method, since it stores the Context used for
 * preferences, runs AppInitializer and obtains the CameraDatabase that supplies the count.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.AppInitializer;
import app.records.CameraDatabase;

public class SettingsStore {
    private static SettingsStore instance = new SettingsStore();
    private static Context appContext;
    private static CameraDatabase recordStore;

    private SettingsStore() {
    }

    public static void init(final Context context) {
        appContext = context;
        // init rest of resources
        AppInitializer.initialize(context);
        recordStore = CameraDatabase.getInstance(appContext);
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public String getRegId() {
        // Returns null when no id has been stored.
        return preferences().getString("regId", null);
    }

    public int getRecordCount() {
        // The default argument is evaluated before getString runs, so each call counts the records
        // and commits the count first. getString then reads back that fresh value.
        return Integer.parseInt(preferences().getString("recordcount", storeValue("recordcount")));
    }

    public void clearRecordCount() {
        SharedPreferences.Editor editor = preferences().edit();
        editor.remove("recordcount");
        // commit() writes synchronously, so the key is gone once this returns.
        editor.commit();
    }

    public void setRegId(final String GCMRegId) {
        SharedPreferences.Editor editor = preferences().edit();
        editor.putString("regId", GCMRegId);
        editor.commit();
    }

    private String storeValue(final String key) {
        // Only "recordcount" has a source value; any other key is stored as an empty string.
        String value = "";
        if (key.equals("recordcount"))
            value = String.valueOf(recordStore.countRecords());
        SharedPreferences.Editor editor = preferences().edit();
        editor.putString(key, value);
        editor.commit();
        return value;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
