/*
 * Stand-in for the ad library's (paradva.nikunj.nikads) rate dialog: asks for a rating; either
 * button closes it.
 */
package paradva.nikunj.nikads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class RateDialog {

    public Dialog createRateDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", null)
                .setNegativeButton("Later", null)
                .create();
    }
}
