/*
 * Ends an interstitial's loaded state when its full-screen content is dismissed, by clearing a
 * static flag on the home activity.
 */
package ellania.jengamjinindugu;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Full-screen content callback of a loaded interstitial: a dismissed ad is spent, so the next
// showInterstitial() loads a new one
public class InterstitialContentCallback extends FullScreenContentCallback {
    private final InterstitialAdLoadCallback loadCallback;

    public InterstitialContentCallback(InterstitialAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Static, so every activity instance sees the cleared flag.
        GceppOLALActivityHome.interstitialLoaded = false;
    }
}
