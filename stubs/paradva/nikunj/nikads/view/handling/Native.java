/*
 * Stand-in for the ad library (paradva.nikunj.nikads): no ad is ever loaded, so nothing is added to
 * the container.
 */
package paradva.nikunj.nikads.view.handling;

import android.content.Context;
import android.view.ViewGroup;

public class Native {

    public static void Admob_mix_300(Context context, ViewGroup container) {
    }
}
