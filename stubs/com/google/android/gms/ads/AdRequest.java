/* Stand-in for Google Mobile Ads' AdRequest: an empty request, which the stand-in AdView needs nothing from. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    /** Builds the empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
