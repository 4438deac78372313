/*
 * Creates and upgrades point.db, which holds two tables, one for collected photos and one for
 * praised photos, with the same photo columns. collect_photos also gets a first_comment column,
 * added right after the tables are created.
 */
package com.weltazo.point.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PointDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "point.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade for databases created with a lower
     * version.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Only id has a declared type; the other columns take whatever values are written to them.
     */
    private static final String CREATE_COLLECT_TABLE_SQL = "CREATE TABLE IF NOT EXISTS collect_photos"
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "server_id,title,admireCount,shareAmount,pic_big_url,pic_m_url,"
            + "pic_s_url,createDateTime,uId,userName,userPicUrl)";

    /**
     * The columns of collect_photos but first_comment, which PhotoMapper writes and reads.
     */
    private static final String CREATE_PRAISE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS praise_photos"
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "server_id,title,admireCount,shareAmount,pic_big_url,pic_m_url,"
            + "pic_s_url,createDateTime,uId,userName,userPicUrl)";

    public PointDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        com.umeng.common.Log.e("shantest", "onupgrade create");
        db.execSQL(CREATE_COLLECT_TABLE_SQL);
        db.execSQL(CREATE_PRAISE_TABLE_SQL);
        db.execSQL(" ALTER TABLE  collect_photos ADD COLUMN first_comment  VARCHAR");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both create statements use IF NOT EXISTS, so existing tables and their rows are kept and
        // only missing tables are built.
        com.umeng.common.Log.e("shantest", "onupgrade");
        db.execSQL(CREATE_COLLECT_TABLE_SQL);
        db.execSQL(CREATE_PRAISE_TABLE_SQL);
        db.execSQL(" ALTER TABLE  collect_photos ADD COLUMN first_comment  VARCHAR");
    }
}
