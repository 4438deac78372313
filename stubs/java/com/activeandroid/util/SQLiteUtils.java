/* Stand-in for ActiveAndroid's SQLiteUtils (see com.activeandroid.ActiveAndroid): runs SQL. */
package com.activeandroid.util;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class SQLiteUtils {

    private SQLiteUtils() {
    }

    public static void execSql(String sql) {
        execSql(sql, new Object[0]);
    }

    public static void execSql(String sql, Object[] arguments) {
        Log.v(sql);
        // Unlike ActiveAndroid, which passes the Object[] to execSQL as it is, this stub binds
        // each argument as its String.valueOf text, so a null argument becomes the text null.
        Cache.openDatabase().execSQL(sql, strings(arguments));
    }

    /** The models of the rows that the query reads. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> rawQuery(Class<? extends Model> type, String sql, Object[] arguments) {
        Log.v(sql);
        List<T> models = new ArrayList<T>();
        Cursor cursor = Cache.openDatabase().rawQuery(sql, strings(arguments));
        try {
            while (cursor.moveToNext())
                models.add((T) Cache.getTableInfo(type).load(cursor));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return models;
    }

    /** The arguments as the strings SQLite binds. */
    public static String[] strings(Object[] arguments) {
        String[] strings = new String[arguments.length];
        for (int i = 0; i < arguments.length; i++)
            strings[i] = String.valueOf(arguments[i]);
        return strings;
    }
}
