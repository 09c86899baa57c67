/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) background manager.
 */
package paradva.nikunj.nikssmanager2.ui.bg;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Map;

import paradva.nikunj.nikssmanager2.model.BaseBGModel;
import paradva.nikunj.nikssmanager2.ui.StoreManagerActivity;

public class BackgroundManagerActivity extends StoreManagerActivity {

    @Override
    protected void addItems(Map<String, String> items) {
        addCategories(items, SQLite.select().from(BaseBGModel.class).queryList());
    }
}
