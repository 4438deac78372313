/* Stand-in for ActiveAndroid's Select (see com.activeandroid.ActiveAndroid): reads rows. */
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * There is no column list or distinct here; every select reads all columns.
 */
public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
