// Stand-in for Google's mobile ads SDK, which no registry here serves: an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The SDK's builder also takes keywords and extras; this one only builds.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
