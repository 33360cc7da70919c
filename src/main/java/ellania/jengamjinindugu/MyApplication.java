/*
 * Runs when the process starts, before any activity: it sets the app-open ad unit id and starts
 * MobileAds initialization.
 */
package ellania.jengamjinindugu;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import callbacks.AppInitListener;

import digitalesmomento.gce_cambridge.past_papers.R;

public class MyApplication extends Application {
    public static boolean adsReady;

    @Override
    public void onCreate() {
        super.onCreate();


        AppOpenManager.adUnitId = getString(R.string.admob_appopn_id);
        MobileAds.initialize(this, AppInitListener.INSTANCE);
        // Set as soon as initialize returns, without waiting for AppInitListener; the home
        // activity reads it to decide how to start its interstitial.
        adsReady = true;
    }
}
