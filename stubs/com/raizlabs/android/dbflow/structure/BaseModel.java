/*
 * Stand-in for DBFlow's BaseModel (com.raizlabs.android.dbflow): save() inserts the model's fields
 * as a row of its class's table, every value passed as a parameter.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;

public class BaseModel {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : FlowManager.getColumns(getClass())) {
                values.put(field.getName(), String.valueOf(field.get(this)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Always inserts; DBFlow's save() updates an existing row.
        return FlowManager.getDatabase(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
    }
}
