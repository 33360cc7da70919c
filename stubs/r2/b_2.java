// Stand-in for the ad SDK's interstitial load callback.
package r2;

import i2.j_2;

public abstract class b_2 {
    public abstract void k(j_2 loadAdError);

    public abstract void n(Object ad);
}
