/*
 * Opens a URI in a Custom Tab tied to the browser package that PackageResolver picks, or hands the
 * URI to a fallback listener when no package resolves.
 */
package net.jalrovia.camerasettings;

import android.app.Activity;
import android.net.Uri;

import app.attrs.PackageResolver;

import androidx.browser.customtabs.CustomTabsIntent;

public class CustomTabLauncher {
    public interface FallbackListener {
        void openFallback(Activity context, Uri uri);
    }

    public static void launch(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, FallbackListener fallbackListener) {
        String packageName = PackageResolver.resolvePackage(activity);
        // With no package, nothing opens unless a listener is given; a null listener drops the
        // request.
        if (packageName == null) {
            if (fallbackListener != null) {
                fallbackListener.openFallback(activity, uri);
            }
        } else {
            // The package is set on the tab's intent before launchUrl, so the tab opens in that
            // browser.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
