// Stand-in for the ad SDK's base ad view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public boolean paused;

    public BaseAdView(Context context) {
        super(context);
    }

    /** Destroys the ad: its content goes. */
    public void destroy() {
        removeAllViews();
    }

    public void pause() {
        // Only sets a flag; the SDK pauses ad processing.
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
