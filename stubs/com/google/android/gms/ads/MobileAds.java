// Stand-in for the ad SDK's entry point: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import m2.b_2;
import o2.s2_2;

public class MobileAds {
    /** Starts the SDK; the listener hears of it after this call returns. */
    public static void a(Context context, final b_2 listener) {
        s2_2 instance = s2_2.c();
        synchronized (instance.e) {
            instance.f = context.getApplicationContext();
        }
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
