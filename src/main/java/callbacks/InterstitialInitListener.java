package callbacks;

import ellania.jengamjinindugu.GceppOLALActivityHome;

import m2.b_2;

// Initialization listener that loads the activity's interstitial once the ad SDK has started
public class InterstitialInitListener implements b_2 {
    private final GceppOLALActivityHome activity;

    public InterstitialInitListener(GceppOLALActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadInterstitial();
    }
}
