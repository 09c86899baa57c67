/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) sticker manager.
 */
package paradva.nikunj.nikssmanager2.ui.sticker;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Map;

import paradva.nikunj.nikssmanager2.model.BaseStickerModel;
import paradva.nikunj.nikssmanager2.ui.StoreManagerActivity;

public class StickerManagerActivity extends StoreManagerActivity {

    @Override
    protected void addItems(Map<String, String> items) {
        addCategories(items, SQLite.select().from(BaseStickerModel.class).queryList());
    }
}
