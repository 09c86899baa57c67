/*
 * Stand-in for the ad library (paradva.nikunj.nikads): no interstitial is ever shown, so the
 * listener hears at once that the ad failed.
 */
package paradva.nikunj.nikads.view.handling;

import android.content.Context;

import paradva.nikunj.nikads.view.i.InterstialListner;

public class Interstial_admob {

    public static void show(Context context, InterstialListner listner) {
        listner.onAdFailedClick();
    }
}
