/*
 * Sets up a toolbar with an up arrow and fills the name text from app_name. Fills the version text
 * from the package's versionName through the about_version format. Closes itself when the up arrow
 * is pressed.
 */
package net.jalrovia.camerasettings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the app's name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.name)).setText(R.string.app_name);
        try {
            // versionName comes from the manifest; if the lookup throws, the version text keeps
            // whatever the layout gives it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow; finish() returns to whichever screen
        // started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
