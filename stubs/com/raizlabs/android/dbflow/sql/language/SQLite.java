/*
 * Stand-in for DBFlow's query builder (com.raizlabs.android.dbflow):
 * SQLite.select().from(C).where(Property.eq(v)).groupBy(Property).queryList() reads rows of C's
 * table back into C objects. The value is passed as a parameter.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SQLite {

    public static Select select() {
        return new Select();
    }

    public static class Select {
        public <T> From<T> from(Class<T> table) {
            return new From<>(table);
        }
    }

    public static class From<T> {
        private final Class<T> table;
        private Operator operator;
        private Property<?> group;

        From(Class<T> table) {
            this.table = table;
        }

        public From<T> where(Operator operator) {
            this.operator = operator;
            return this;
        }

        public From<T> groupBy(Property<?> group) {
            this.group = group;
            return this;
        }

        /** Rows in the order they were saved; a group gives its first row. */
        public List<T> queryList() {
            // Unlike DBFlow, which orders nothing unasked, this stub always sorts by rowid and,
            // when grouped, adds MIN(rowid) so each group yields its earliest row.
            String sql = "SELECT *" + (group == null ? "" : ", MIN(rowid)") + " FROM " + table.getSimpleName()
                    + (operator == null ? "" : " WHERE " + operator.column + " = ?")
                    + (group == null ? "" : " GROUP BY " + group.getName()) + " ORDER BY rowid";
            String[] args = operator == null ? null : new String[]{operator.value};
            List<Field> columns = FlowManager.getColumns(table);
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = FlowManager.getDatabase(table).rawQuery(sql, args)) {
                while (cursor.moveToNext()) {
                    T row = table.getDeclaredConstructor().newInstance();
                    for (Field field : columns) {
                        int index = cursor.getColumnIndexOrThrow(field.getName());
                        // Only int fields are read as numbers; others get strings, unlike DBFlow's
                        // typed generated adapters.
                        field.set(row, field.getType() == int.class ? (Object) cursor.getInt(index) : cursor.getString(index));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
    }
}
