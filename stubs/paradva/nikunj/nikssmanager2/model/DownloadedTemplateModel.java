/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) template item: its
 * preview image and its zip.
 */
package paradva.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedTemplateModel extends BaseModel {

    private String demo_name;
    private String name;
    private String demo_path;
    private String zip_path;
    private String url;

    public DownloadedTemplateModel() {
    }

    public DownloadedTemplateModel(String demo_name, String name, String demo_path, String zip_path, String url) {
        this.demo_name = demo_name;
        this.name = name;
        this.demo_path = demo_path;
        this.zip_path = zip_path;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getZip_path() {
        return zip_path;
    }
}
