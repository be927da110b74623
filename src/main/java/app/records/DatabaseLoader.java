/*
 * Decides whether the bundled database must be reinstalled and, if so, runs CameraDatabase.install
 * on a background AsyncTask. loadDatabase compares the app's version code with the stored database
 * version. When the app is newer it starts LoadTask; otherwise it calls the callback at once. On
 * success, onPostExecute clears the cached record count, stores the new version and calls the
 * callback; on failure it shows a toast and does not call the callback.
 */
package app.records;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import app.core.AppInfo;
import app.core.AppInitializer;
import app.util.SettingsStore;

import net.jalrovia.camerasettings.MainApplication;
import net.jalrovia.camerasettings.R;

public class DatabaseLoader {

    //region structure
    public interface LoadCallback {
        void onLoaded();
    }

    //endregion
    private static LoadCallback noOpCallback = new LoadCallback() {
        @Override
        public void onLoaded() {
        }
    };

    //region Attributes

    private LoadCallback callback = noOpCallback;
    /**
     * Non-null while an install runs; loadDatabase then returns early, so a second call starts no
     * new install and its callback is not called.
     */
    private LoadTask loadTask = null;
    private Context context;

    //endregion

    //region Constructor

    public DatabaseLoader(LoadCallback callback) {
        context = MainApplication.getAppContext();
        this.callback = callback;
    }

    //endregion

    //region Public methods

    public void loadDatabase() {
        if (loadTask != null) return;
        // reinstall the bundled database when the app version is newer than the installed one
        int version = AppInfo.getVersionCode(context);
        // For example, app version 12 against a stored 11 triggers an install, while equal values
        // call the callback immediately.
        if (version > AppInitializer.getInstance().getDbVersion()) {
            loadTask = new LoadTask();
            loadTask.execute(version);
        } else {
            callback.onLoaded();
        }
    }

    //endregion

    private class LoadTask extends AsyncTask<Integer, Void, Boolean> {
        //region Attributes

        private Integer version;

        //endregion

        //region Protected methods

        @Override
        protected Boolean doInBackground(Integer... params) {
            version = params[0];
            boolean result = false;
            try {
                CameraDatabase.getInstance(context).install();
                result = true;
            } catch (Exception ex) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean installed) {
            // Cleared first so that a later loadDatabase call can start again, whatever the
            // outcome.
            loadTask = null;
            if (installed) {
                SettingsStore.getInstance().clearRecordCount();
                AppInitializer.getInstance().setDbVersion(version);
                callback.onLoaded();
            } else {
                Toast.makeText(context, context.getString(R.string.app_name) + " DB Load Failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            // Also cleared on cancellation; the callback is not called in that case.
            loadTask = null;
        }

        //endregion
    }
}
