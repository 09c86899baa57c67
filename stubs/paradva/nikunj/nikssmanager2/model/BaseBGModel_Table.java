/*
 * Stand-in for the store manager library's (paradva.nikunj.nikssmanager2) columns of BaseBGModel.
 */
package paradva.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BaseBGModel_Table {
    public static final Property<String> cat_name = new Property<>("cat_name");
}
