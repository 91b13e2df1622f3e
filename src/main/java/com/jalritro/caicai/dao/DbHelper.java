/*
 * Creates the two local tables in caicai.db; onCreate runs only when the database file does not
 * exist yet, so edits here do not reach copies already on a device.
 */
package com.jalritro.caicai.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：购物车和搜索历史两张表
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "caicai.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is only an insertion counter used for ordering; the cart key is id, process_id and
        // unit_id, and prices and counts are kept as TEXT.
        db.execSQL("CREATE TABLE " + CartProductDao.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id TEXT, name TEXT, pic TEXT, price TEXT, num TEXT, "
                + "process_id TEXT, process_name TEXT, unit_id TEXT, unit_name TEXT, "
                + "specifications TEXT, remark TEXT)");
        db.execSQL("CREATE TABLE " + SearchHistoryDao.TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
