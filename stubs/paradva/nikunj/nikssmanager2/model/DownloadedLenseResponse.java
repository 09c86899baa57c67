/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) lens item.
 */
package paradva.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedLenseResponse extends BaseModel {

    private String name;
    private String title;
    private String src_path;

    public DownloadedLenseResponse() {
    }

    public DownloadedLenseResponse(String name, String title, String src_path) {
        this.name = name;
        this.title = title;
        this.src_path = src_path;
    }

    public String getName() {
        return name;
    }

    public String getSrc_path() {
        return src_path;
    }
}
