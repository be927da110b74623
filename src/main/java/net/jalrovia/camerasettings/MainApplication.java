package net.jalrovia.camerasettings;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the parts that have no context of their own.
 */
public class MainApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getAppContext gives null before the application has been created.
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
