/*
 * Connects the exit dialog's positive button to the home activity, which is held from construction
 * until the click ends it.
 */
package callbacks;

import android.content.DialogInterface;

import ellania.jengamjinindugu.GceppOLALActivityHome;

// The exit dialog's Yes: closes the screen
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final GceppOLALActivityHome activity;

    public ExitConfirmListener(GceppOLALActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
