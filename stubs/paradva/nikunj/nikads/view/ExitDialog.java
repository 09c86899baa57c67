/*
 * Stand-in for the ad library's (paradva.nikunj.nikads) exit dialog: asks before the activity
 * finishes.
 */
package paradva.nikunj.nikads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class ExitDialog {

    public Dialog createRateDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("Exit the app?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .create();
    }
}
