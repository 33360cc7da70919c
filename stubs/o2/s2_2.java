// Stand-in for the ad SDK's single instance: its lock, request configuration and start state.
package o2;

import i2.n_2;

import java.util.ArrayList;

public class s2_2 {
    private static final s2_2 INSTANCE = new s2_2();

    public final Object e = new Object();
    /** Null until the SDK is started; then the application context. */
    public Object f;
    public n_2 g = new n_2(new ArrayList<>());

    public static s2_2 c() {
        return INSTANCE;
    }
}
