package net.jalrovia.camerasettings;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens the fixed add-settings page in a Custom Tab, or in WebviewActivity where no browser offers
 * tabs, and finishes.
 */
public class CustomTabActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // WebviewFallback takes over when no browser offers Custom Tabs.
        CustomTabLauncher.launch(this, customTabsIntent, Uri.parse(getString(R.string.custom_tab_url)), new WebviewFallback());
        // Finishing at once keeps this screen out of the back stack, so Back returns to the
        // opener.
        finish();
    }
}
