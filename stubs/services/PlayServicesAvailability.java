// Stand-in for Google Play services' availability check: there are no Play services here, and the check always reports them available.
package services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class PlayServicesAvailability {

    private static final PlayServicesAvailability instance = new PlayServicesAvailability();

    public static PlayServicesAvailability getInstance() {
        return instance;
    }

    /**
     * 0 means available.
     */
    public int getErrorCode(Context context) {
        return 0;
    }

    /**
     * Any problem code can be shown in the error dialog.
     */
    public boolean isUserResolvable(int code) {
        // Unlike Play services, which deem only some error codes resolvable.
        return code != 0;
    }

    public Dialog getErrorDialog(Activity activity, int code, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are missing (error " + code + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
