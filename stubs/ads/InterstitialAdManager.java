// Stand-in for the app's interstitial ad helper: never shows an ad; show() hands straight over to the callback.
package ads;

import android.content.Context;

public class InterstitialAdManager {

    /**
     * The ad unit, context and "every N clicks" count are not needed: no ad is ever shown.
     */
    public InterstitialAdManager(String adUnitId, Context context, long everyN) {
    }

    /**
     * Runs the callback at once.
     */
    public void show(AdCallback callback, boolean flag) {
        callback.onFinished();
    }

    public void resume() {
    }

    public interface AdCallback {
        void onFinished();
    }
}
