/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) frame manager.
 */
package paradva.nikunj.nikssmanager2.ui.frame;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Map;

import paradva.nikunj.nikssmanager2.model.BaseFrameModel;
import paradva.nikunj.nikssmanager2.ui.StoreManagerActivity;

public class FrameManagerActivity extends StoreManagerActivity {

    @Override
    protected void addItems(Map<String, String> items) {
        addCategories(items, SQLite.select().from(BaseFrameModel.class).queryList());
    }
}
