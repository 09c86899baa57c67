/*
 * Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow, an ORM served by no registry
 * here): one Android SQLite database, one table per model class, its columns the model's fields.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class FlowManager {

    private static SQLiteDatabase database;

    public static void init(Context context) {
        database = context.openOrCreateDatabase("flow.db", Context.MODE_PRIVATE, null);
    }

    /** The database, with the model class's table created if it is missing. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> table) {
        StringBuilder columns = new StringBuilder();
        for (Field field : getColumns(table)) {
            columns.append(columns.length() == 0 ? "" : ", ").append(field.getName())
                    .append(field.getType() == int.class ? " INTEGER" : " TEXT");
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table.getSimpleName() + " (" + columns + ")");
        return database;
    }

    /** The instance fields of the model class and of its superclasses below Object. */
    public static List<Field> getColumns(Class<?> table) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = table; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
