// Stand-in for the ad SDK's interstitial ad: no ad service is reached.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public boolean shown;
    private FullScreenContentCallback contentCallback;

    /** Loads an interstitial; the callback hears of it after this call returns. */
    public static void load(Context context, String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            handler.post(() -> callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id")));
        } else if (network == null || !network.isConnected()) {
            handler.post(() -> callback.onAdFailedToLoad(new LoadAdError(2, "No network connection")));
        } else {
            handler.post(() -> callback.onAdLoaded(new InterstitialAd()));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** Shows the ad; the stand-in closes it at once. */
    public void show(Activity activity) {
        // Showing here only sets shown and reports dismissal at once; the SDK displays the ad and
        // reports dismissal when the user closes it.
        shown = true;
        if (contentCallback != null) {
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
