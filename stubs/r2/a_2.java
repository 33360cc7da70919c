// Stand-in for the ad SDK's interstitial ad: no ad service is reached.
package r2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import i2.e_2;
import i2.j_2;
import i2.k_2;

public class a_2 {
    public boolean shown;
    private k_2 contentCallback;

    /** Loads an interstitial; the callback hears of it after this call returns. */
    public static void b(Context context, String adUnitId, e_2 request, final b_2 callback) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            handler.post(() -> callback.k(new j_2(1, "Invalid ad unit id")));
        } else if (network == null || !network.isConnected()) {
            handler.post(() -> callback.k(new j_2(2, "No network connection")));
        } else {
            handler.post(() -> callback.n(new a_2()));
        }
    }

    public void c(k_2 callback) {
        contentCallback = callback;
    }

    /** Shows the ad; the stand-in closes it at once. */
    public void e(Activity activity) {
        shown = true;
        if (contentCallback != null) {
            contentCallback.a();
        }
    }
}
