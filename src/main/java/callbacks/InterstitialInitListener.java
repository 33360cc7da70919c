/*
 * Defers the home activity's interstitial load until the ad SDK reports it has started: the
 * activity passes itself in, and the start callback calls back into it.
 */
package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ellania.jengamjinindugu.GceppOLALActivityHome;

// Initialization listener that loads the activity's interstitial once the ad SDK has started
public class InterstitialInitListener implements OnInitializationCompleteListener {
    private final GceppOLALActivityHome activity;

    public InterstitialInitListener(GceppOLALActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        activity.loadInterstitial();
    }
}
