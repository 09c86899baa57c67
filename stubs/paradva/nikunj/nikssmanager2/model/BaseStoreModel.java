/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) category items: one
 * image of a sticker, background or frame category, saved as a row of its class's table.
 */
package paradva.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseStoreModel extends BaseModel {

    private String name;
    private String cat_name;
    private int offline;
    private String src_path;

    public BaseStoreModel() {
    }

    public BaseStoreModel(String name, String cat_name, int offline, String src_path) {
        this.name = name;
        this.cat_name = cat_name;
        this.offline = offline;
        this.src_path = src_path;
    }

    public String getName() {
        return name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getSrc_path() {
        return src_path;
    }
}
