// Stand-in for the app-compat activity: a plain framework Activity with its delegate.
package e;

import android.app.Activity;

public class h_2 extends Activity {
    private final i_2 delegate = new i_2(this);

    public i_2 s() {
        return delegate;
    }
}
