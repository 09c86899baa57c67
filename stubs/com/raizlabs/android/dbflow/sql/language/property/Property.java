/*
 * Stand-in for DBFlow's Property (com.raizlabs.android.dbflow): a column of a model's table.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> {

    private final String name;

    public Property(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Operator eq(T value) {
        return new Operator(name, String.valueOf(value));
    }
}
