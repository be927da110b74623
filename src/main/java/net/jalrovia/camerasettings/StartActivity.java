/*
 * Splash screen. Three seconds after creation, a timer thread starts loading the database.
 * onLoaded, the DatabaseLoader.LoadCallback method, then opens NavigationActivity and finishes the
 * splash. Each resume also checks Google Play services and shows the platform's error dialog or a
 * toast when they are unavailable.
 */
package net.jalrovia.camerasettings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import app.records.DatabaseLoader;
import app.util.SettingsStore;

import services.PlayServicesAvailability;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends Activity implements DatabaseLoader.LoadCallback {
    /**
     * Holds this activity so the TimerTask can pass it to the loader and onLoaded can use it.
     */
    private StartActivity activity;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Ties the Play services error dialog to the result handled in onActivityResult.
     */
    private final int requestCode = 1976;
    private ImageView logoView;

    /**
     * Any nonzero code from getErrorCode is treated as a problem. A user-resolvable one shows the
     * error dialog, whose result returns under requestCode; otherwise a long toast appears.
     * Because this runs on every resume, the dialog can appear again.
     */
    private void checkPlayServices()
    {
        PlayServicesAvailability availability = PlayServicesAvailability.getInstance();
        int resultCode = availability.getErrorCode(this);
        if (resultCode != 0)
        {
            if(availability.isUserResolvable(resultCode))
            {
                Dialog dialog = availability.getErrorDialog(this, resultCode, requestCode);
                dialog.show();
            }
            else
            {
                Toast.makeText(this, "Google Play Services must be installed.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Finishing the splash removes it from the back stack, so back from the navigation screen does
     * not return here.
     */
    @Override
    public void onLoaded() {
        Intent intent = new Intent(activity, NavigationActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * For its own request code, only RESULT_CANCELED shows a short toast; other request codes go
     * to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode)
        {
            if(resultCode == RESULT_CANCELED)
            {
                Toast.makeText(this, "Google Play Services must be installed.", Toast.LENGTH_SHORT).show();
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        activity = this;
        Runtime.getRuntime().gc();
        SettingsStore.init(activity);
        logoView = findViewById(R.id.logo);
        if(timer!=null) timer.cancel();
        timerTask = new TimerTask()
        {
            public void run()
            {
                if(timer!=null) timer.cancel();
                DatabaseLoader dataLoader = new DatabaseLoader(activity);
                dataLoader.loadDatabase();
            }
        };
        timer = new Timer();
        // The first run comes after 3000 ms. That run cancels the timer, so the 100 ms repeat
        // never starts a second load. The load runs on the Timer's thread, not on the main thread.
        timer.schedule(timerTask, 3000L, 100L);
    }

    @Override
    protected void onDestroy()
    {
        // A splash left or rotated before the load starts must not load or open anything.
        if(timer!=null) timer.cancel();
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    public void onResume()
    {
        super.onResume();
        checkPlayServices();
    }
}
