/*
 * Stand-in for the ad library's (paradva.nikunj.nikads) ad list screen: there are no ads.
 */
package paradva.nikunj.nikads.view.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class NativeAdListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No ads");
        setContentView(text);
    }
}
