/*
 * Stand-in for ActiveAndroid's Model (see ActiveAndroid): a row of its class's table, saved
 * (inserted, or replacing the row with the same Id or unique column) and deleted by its Id.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

/**
 * Unlike ActiveAndroid's Model, this stub has no getId(), so only code in its own package can read
 * the row's Id.
 */
public abstract class Model {

    /** the row's Id; null until saved or loaded */
    Long mId;

    public final void save() {
        try {
            mId = Cache.openDatabase().insertWithOnConflict(Cache.getTableInfo(getClass()).getTableName(), null,
                    Cache.getTableInfo(getClass()).values(this), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void delete() {
        if (mId != null)
            Cache.openDatabase().delete(Cache.getTableInfo(getClass()).getTableName(), TableInfo.ID + "=?",
                    new String[] { mId.toString() });
    }
}
