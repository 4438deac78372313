/*
 * Implements PhotoStore on point.db. Most methods open their own PointDbHelper and writable
 * database for a single query or change and close it afterwards. Rows are converted by
 * PhotoDetailMapper for collect_photos and by PhotoMapper for praise_photos. Rows are matched by
 * comparing server_id with the card id.
 */
package com.weltazo.point.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.db.mapper.PhotoDetailMapper;
import com.weltazo.point.db.mapper.PhotoMapper;

import java.util.ArrayList;
import java.util.List;

public class SqlitePhotoStore implements PhotoStore {
    private Context context;

    public SqlitePhotoStore(Context context) {
        this.context = context;
    }

    @Override
    public List<Selection> getCollectedPhotos() {
        PointDbHelper dbHelper = new PointDbHelper(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<Selection> list = new ArrayList<Selection>();
        Cursor cursor = null;
        try {
            // Sorting by id, highest first, puts the most recently inserted rows first. Any error
            // is printed, and the rows read so far are returned.
            cursor = db.rawQuery("select * from collect_photos order by id desc",
                    null);
            while (cursor.moveToNext()) {
                list.add(new PhotoDetailMapper().readPhotoDetail(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            db.close();
        }
        return list;
    }

    @Override
    public List<Card> getPraisedPhotos() {
        PointDbHelper dbHelper = new PointDbHelper(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<Card> list = new ArrayList<Card>();
        Cursor cursor = null;
        try {
            // There is no ORDER BY, so the list follows whatever order SQLite returns.
            cursor = db.rawQuery("select * from praise_photos", null);
            while (cursor.moveToNext()) {
                list.add(new PhotoMapper().readPhoto(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor)
                cursor.close();
            db.close();
        }
        return list;
    }

    @Override
    public boolean saveCollectedPhoto(Selection photoDetail) {
        boolean isSuccess = true;
        PointDbHelper dbHelper = new PointDbHelper(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.putAll(new PhotoDetailMapper()
                .toDetailValues(photoDetail));

        // The card id is the server_id key. Updating first and inserting only when no row matched
        // keeps one row per key.
        int updateResult = db.update("collect_photos", contentValues,
                "server_id=?", new String[]{photoDetail.getCard().getId()});
        // No row had this server_id, so a new row is inserted; insert returns -1 on failure.
        if (updateResult == 0) {
            long id = db.insert("collect_photos", null, contentValues);
            db.close();
            isSuccess = id == -1 ? false : true;
        } else {
            // An update that touched at least one row counts as success.
            db.close();
        }
        return isSuccess;
    }

    @Override
    public boolean removeCollectedPhoto(Selection photoDetail) {
        PointDbHelper dbHelper = new PointDbHelper(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // delete returns the number of rows removed; zero, as for a photo that was never
        // collected, gives false.
        long id = db.delete("collect_photos", "server_id=?",
                new String[]{photoDetail.getCard().getId()});
        db.close();
        return id == 0 ? false : true;
    }

    @Override
    public boolean savePraisedPhoto(Card photoDetail) {
        ContentValues contentValues = new PhotoMapper()
                .toPhotoValues(photoDetail);
        PointDbHelper dbHelper = new PointDbHelper(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A plain insert with no existence check, so praising the same card twice leaves two rows.
        long result = db.insert("praise_photos", null, contentValues);
        db.close();
        return result == -1 ? false : true;
    }

    @Override
    public boolean removePraisedPhoto(Card photoDetail) {
        PointDbHelper dbHelper = new PointDbHelper(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes all rows whose server_id equals the card id.
        long result = db.delete("praise_photos", "server_id=?",
                new String[]{photoDetail.getId()});
        // True when at least one row was removed.
        return result > 0 ? true : false;
    }

    /**
     * Reads the whole collected list and compares each stored card id with the given one using
     * equals, stopping at the first match. A null card gives false.
     */
    @Override
    public boolean isCollected(Card photoDetail) {
        boolean result = false;
        if (photoDetail != null) {
            List<Selection> details = getCollectedPhotos();
            for (int i = 0; i < details.size(); i++) {
                if (details.get(i).getCard().getId().equals(photoDetail.getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
