// Stand-in for Google Mobile Ads' AdListener: empty callbacks for subclasses to override; the stand-in AdView never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
