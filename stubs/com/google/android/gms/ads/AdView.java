// Stand-in for Google Mobile Ads' banner view: an empty FrameLayout in the layouts; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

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
    }

    public void resume() {
    }

    public void destroy() {
    }
}
