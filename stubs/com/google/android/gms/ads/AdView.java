// Stand-in for Google Mobile Ads' banner view: an empty FrameLayout in the layouts; no ad ever loads, it only records its lifecycle state.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String state = "created";

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing: no ad is loaded and no listener callback follows.
     */
    public void loadAd(AdRequest request) {
    }

    /**
     * Keeps nothing: with no ad loading, the listener would never be called.
     */
    public void setAdListener(AdListener listener) {
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }

    public void destroy() {
        state = "destroyed";
    }

    /**
     * "created", then "paused", "resumed" or "destroyed" after the last such call.
     */
    public String getState() {
        return state;
    }
}
