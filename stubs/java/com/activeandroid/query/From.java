/*
 * Stand-in for ActiveAndroid's From (see com.activeandroid.ActiveAndroid): the rows of a table
 * that a where clause (values as ? arguments), a limit and an offset pick; a select reads them,
 * a delete removes them (and answers null).
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

/**
 * Unlike ActiveAndroid's From, this stub has no joins, orderBy, groupBy or having.
 */
public final class From {

    private final Class<? extends Model> table;
    private final boolean delete;
    private String where;
    private Object[] arguments = {};
    private String limit, offset;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = clause;
        arguments = args;
        return this;
    }

    public From limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public From offset(int offset) {
        this.offset = String.valueOf(offset);
        return this;
    }

    private String sql(String what) {
        String sql = what + " FROM " + Cache.getTableInfo(table).getTableName();
        if (where != null)
            sql += " WHERE " + where;
        if (limit != null || offset != null)
            sql += " LIMIT " + (limit != null ? limit : "-1");
        return offset != null ? sql + " OFFSET " + offset : sql;
    }

    public <T extends Model> List<T> execute() {
        if (delete) {
            SQLiteUtils.execSql(sql("DELETE"), arguments);
            return null;
        }
        return SQLiteUtils.rawQuery(table, sql("SELECT *"), arguments);
    }

    public <T extends Model> T executeSingle() {
        limit(1);
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        Cursor cursor = Cache.openDatabase().rawQuery(sql("SELECT COUNT(*)"), SQLiteUtils.strings(arguments));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
