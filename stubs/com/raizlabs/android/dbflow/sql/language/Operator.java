/*
 * Stand-in for DBFlow's Operator (com.raizlabs.android.dbflow): the condition column = value.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Operator {

    final String column;
    final String value;

    public Operator(String column, String value) {
        this.column = column;
        this.value = value;
    }
}
