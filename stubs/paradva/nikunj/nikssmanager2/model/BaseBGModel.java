/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) background item.
 */
package paradva.nikunj.nikssmanager2.model;

public class BaseBGModel extends BaseStoreModel {

    public BaseBGModel() {
    }

    public BaseBGModel(String name, String cat_name, int offline, String src_path) {
        super(name, cat_name, offline, src_path);
    }
}
