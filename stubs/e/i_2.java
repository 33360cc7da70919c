// Stand-in for the app-compat delegate: it hands the toolbar to the framework action bar.
package e;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class i_2 {
    private final Activity activity;

    i_2(Activity activity) {
        this.activity = activity;
    }

    public void x(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
