// Stand-in for the ad SDK's ad size, in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** A standard 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width, height;
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
