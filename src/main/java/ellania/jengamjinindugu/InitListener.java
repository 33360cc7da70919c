/*
 * Passed to MobileAds.initialize in the home activity's onCreate; the status it receives is
 * discarded, so nothing there waits for initialization.
 */
package ellania.jengamjinindugu;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Initialization listener that does nothing on completion
public class InitListener  implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
