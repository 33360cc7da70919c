package callbacks;

import m2.b_2;

// Initialization listener the application hands to the ad SDK; completion is ignored
public class AppInitListener implements b_2 {
    public static final AppInitListener INSTANCE = new AppInitListener();

    @Override
    public void a() {
    }
}
