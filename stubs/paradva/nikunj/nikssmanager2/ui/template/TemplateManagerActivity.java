/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) template manager.
 */
package paradva.nikunj.nikssmanager2.ui.template;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Map;

import paradva.nikunj.nikssmanager2.model.DownloadedTemplateModel;
import paradva.nikunj.nikssmanager2.ui.StoreManagerActivity;

public class TemplateManagerActivity extends StoreManagerActivity {

    @Override
    protected void addItems(Map<String, String> items) {
        for (DownloadedTemplateModel model : SQLite.select().from(DownloadedTemplateModel.class).queryList()) {
            items.put(model.getName(), model.getZip_path());
        }
    }
}
