// Stand-in for Google's mobile ads SDK, which no registry here serves: an error in showing an ad.
package com.google.android.gms.ads;

/**
 * Empty, unlike the SDK's AdError, which carries a code and a message.
 */
public class AdError {
}
