/*
 * Stand-in for ActiveAndroid's Cache (see ActiveAndroid): the open database and the table of
 * each model class.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Cache {

    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, TableInfo> tables = new LinkedHashMap<Class<?>, TableInfo>();

    private Cache() {
    }

    static synchronized void initialize(final Configuration configuration) {
        if (helper != null)
            helper.close();
        tables.clear();
        for (Class<? extends Model> type : configuration.modelClasses)
            tables.put(type, new TableInfo(type));
        helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null,
                configuration.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        for (TableInfo table : tables.values())
            db.execSQL(table.createSql());
    }

    public static synchronized SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }

    public static synchronized Collection<TableInfo> getTableInfos() {
        return tables.values();
    }

    /** The table of a model class that the configuration named. */
    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo table = tables.get(type);
        // This stub throws, whereas ActiveAndroid's Cache gives null for an unknown class.
        if (table == null)
            throw new IllegalArgumentException(type.getName() + " is not a model class of the configuration");
        return table;
    }
}
