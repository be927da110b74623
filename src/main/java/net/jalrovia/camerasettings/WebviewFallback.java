/*
 * A CustomTabLauncher fallback that opens WebviewActivity, which loads its own fixed page and does
 * not use the uri it is given.
 */
package net.jalrovia.camerasettings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebviewFallback implements CustomTabLauncher.FallbackListener {
    @Override
    public void openFallback(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        activity.startActivity(intent);
    }
}
