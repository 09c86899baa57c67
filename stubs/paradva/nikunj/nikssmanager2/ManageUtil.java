/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) ManageUtil. Its calls
 * fetch the store's lists from the store server, which does not exist here: they fetch nothing, and
 * the managers list what the app has recorded.
 */
package paradva.nikunj.nikssmanager2;

import android.content.Context;

public class ManageUtil {

    public ManageUtil(Context context) {
    }

    public void getStickerDirectorylist() {
    }

    public void getFrameDirectorylist() {
    }

    public void getBackgroundDirectorylist() {
    }

    public void getLenseDirectoryList() {
    }

    public void getTemplateDirectoryList() {
    }
}
