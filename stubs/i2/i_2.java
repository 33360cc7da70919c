// Stand-in for the ad SDK's base ad view.
package i2;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public boolean paused;

    public i_2(Context context) {
        super(context);
    }

    /** Destroys the ad: its content goes. */
    public void a() {
        removeAllViews();
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }
}
