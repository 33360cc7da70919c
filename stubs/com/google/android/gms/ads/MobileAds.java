// Stand-in for the ad SDK's entry point: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static InitializationStatus initializationStatus;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /** Starts the SDK; the listener hears of it after this call returns. */
    public static synchronized void initialize(Context context, final OnInitializationCompleteListener listener) {
        final InitializationStatus status = new InitializationStatus() {
        };
        initializationStatus = status;
        // Completion is posted at once, with no adapters started; the SDK calls back only after
        // its adapters start or time out.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** Null until the SDK is started. */
    public static synchronized InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    /** Replaces the configuration that later requests use. */
    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
