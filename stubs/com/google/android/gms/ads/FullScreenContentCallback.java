// Stand-in for the ad SDK's full-screen content callback.
package com.google.android.gms.ads;

/**
 * Abstract method here; the SDK's callbacks are optional.
 */
public abstract class FullScreenContentCallback {
    /** The full-screen ad was dismissed. */
    public abstract void onAdDismissedFullScreenContent();
}
