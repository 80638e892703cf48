/* Stand-in for Google Mobile Ads' AdListener (play-services-ads is served by no registry): told when an ad loaded. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called on the main thread when the ad view has loaded an ad; does nothing by default. */
    public void onAdLoaded() {
    }
}
