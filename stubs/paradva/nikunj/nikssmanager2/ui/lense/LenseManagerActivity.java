/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) lens manager.
 */
package paradva.nikunj.nikssmanager2.ui.lense;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Map;

import paradva.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import paradva.nikunj.nikssmanager2.ui.StoreManagerActivity;

public class LenseManagerActivity extends StoreManagerActivity {

    @Override
    protected void addItems(Map<String, String> items) {
        for (DownloadedLenseResponse model : SQLite.select().from(DownloadedLenseResponse.class).queryList()) {
            items.put(model.getName(), model.getName());
        }
    }
}
