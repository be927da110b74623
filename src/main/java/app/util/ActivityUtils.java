package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.models.NavItem;

/**
 * Small helpers shared by the screens.
 */
public class ActivityUtils {

    /**
     * Fades the screen out after a back press has finished it.
     */
    public static void onBackExit(Activity activity) {
        // It applies to the transition just requested, so call it right after finish.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Maps each NavItem id to its position in the list.
     */
    public static Map<Integer, Integer> buildPositionMap(List<NavItem> items) {
        Map<Integer, Integer> positions = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            // A duplicate id keeps the position of its last occurrence.
            positions.put(items.get(i).getId(), i);
        }
        return positions;
    }

    public static void openActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void openActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started from the host activity, so the result reaches its onActivityResult.
     */
    public static void startActivityForResult(FragmentActivity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 1.5, 10 dp gives 15 px and 3 dp gives 4.5,
        // rounded to 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }
}
