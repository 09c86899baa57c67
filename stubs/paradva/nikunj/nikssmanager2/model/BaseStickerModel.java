/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) sticker item.
 */
package paradva.nikunj.nikssmanager2.model;

public class BaseStickerModel extends BaseStoreModel {

    public BaseStickerModel() {
    }

    public BaseStickerModel(String name, String cat_name, int offline, String src_path) {
        super(name, cat_name, offline, src_path);
    }
}
