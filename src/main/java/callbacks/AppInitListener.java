/*
 * Supplies one shared listener for the ad SDK's start whose callback has an empty body, so the
 * reported start status is dropped.
 */
package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Initialization listener the application hands to the ad SDK; completion is ignored
public class AppInitListener implements OnInitializationCompleteListener {
    public static final AppInitListener INSTANCE = new AppInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
