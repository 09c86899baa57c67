/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) manager screens: a list
 * of what the app's database holds. A tap returns RESULT_OK with the item's "data"; back returns
 * nothing.
 */
package paradva.nikunj.nikssmanager2.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import paradva.nikunj.nikssmanager2.model.BaseStoreModel;

public abstract class StoreManagerActivity extends Activity {

    /** Puts each item's label with the "data" that a tap on it returns. */
    protected abstract void addItems(Map<String, String> items);

    /** Puts each category once, as its name. */
    protected static void addCategories(Map<String, String> items, List<? extends BaseStoreModel> models) {
        for (BaseStoreModel model : models) {
            items.put(model.getCat_name(), model.getCat_name());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> items = new LinkedHashMap<>();
        addItems(items);
        final List<String> data = new ArrayList<>(items.values());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(items.keySet())));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("data", data.get(position)));
                finish();
            }
        });
        setContentView(list);
    }
}
