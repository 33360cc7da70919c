package ellania.jengamjinindugu;

import i2.k_2;
import r2.b_2;

// Full-screen content callback of a loaded interstitial: a dismissed ad is spent, so the next
// showInterstitial() loads a new one
public class InterstitialContentCallback extends k_2 {
    private final b_2 loadCallback;

    public InterstitialContentCallback(b_2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        GceppOLALActivityHome.interstitialLoaded = false;
    }
}
