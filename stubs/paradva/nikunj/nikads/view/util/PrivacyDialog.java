/*
 * Stand-in for the ad library's (paradva.nikunj.nikads) privacy dialog.
 */
package paradva.nikunj.nikads.view.util;

import android.app.Activity;
import android.app.AlertDialog;

public class PrivacyDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Your photos stay on this device.")
                .setPositiveButton("OK", null)
                .show();
    }
}
