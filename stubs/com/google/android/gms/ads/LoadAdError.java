// Stand-in for Google Mobile Ads' LoadAdError: the reason a banner did not load (none ever loads here).
package com.google.android.gms.ads;

public class LoadAdError {
}
