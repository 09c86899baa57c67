/*
 * Stand-in for the ad library's (paradva.nikunj.nikads) interstitial listener.
 */
package paradva.nikunj.nikads.view.i;

public interface InterstialListner {
    void onAdCloseClick();

    void onAdFailedClick();

    void onAdInstallClick();
}
