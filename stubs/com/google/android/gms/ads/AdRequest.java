// Stand-in for Google Mobile Ads' AdRequest: the ad service is served by no registry here and is
// not rebuilt. Only the members the app calls; a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
