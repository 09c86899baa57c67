/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) frame item.
 */
package paradva.nikunj.nikssmanager2.model;

public class BaseFrameModel extends BaseStoreModel {

    public BaseFrameModel() {
    }

    public BaseFrameModel(String name, String cat_name, int offline, String src_path) {
        super(name, cat_name, offline, src_path);
    }
}
