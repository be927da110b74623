package app.attrs;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Finds the browser that opens Custom Tabs.
 */
public class PackageResolver {

    /**
     * The package of the default browser when it supports Custom Tabs, else null.
     */
    public static String resolvePackage(Activity activity) {
        // Callers must handle null, which means no browser can open a Custom Tab.
        return CustomTabsClient.getPackageName(activity, null);
    }
}
