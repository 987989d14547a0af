// Stand-in for Google's mobile ads SDK, which no registry here serves: what a full-screen ad
// reports while it is shown.
package com.google.android.gms.ads;

/**
 * All methods are abstract here; in the SDK they are empty defaults that a subclass may leave out.
 */
public abstract class FullScreenContentCallback {
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);
}
