/*
 * Stores search keywords as single-value rows of search_history through the shared DbHelper, and
 * looks them up, lists, adds and deletes them by exact text.
 */
package com.jalritro.caicai.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalritro.caicai.entity.SearchHistoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：按关键字存取
 */
public class SearchHistoryDao {

    static final String TABLE = "search_history";

    private final DbHelper dbHelper;

    SearchHistoryDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * 没有这个关键字时返回 null
     */
    public SearchHistoryData find(String name) {
        // Matches the whole keyword exactly; with several equal rows, only the first the query
        // yields is returned.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, "name = ?",
                new String[]{name}, null, null, null);
        SearchHistoryData data = cursor.moveToFirst() ? read(cursor) : null;
        cursor.close();
        return data;
    }

    /**
     * 全部记录，最早的在前
     */
    public List<SearchHistoryData> findAll() {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        List<SearchHistoryData> list = new ArrayList<SearchHistoryData>();
        while (cursor.moveToNext()) {
            list.add(read(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Adds a row even if the keyword is already stored; find can be called first to keep keywords
     * unique.
     */
    public void insert(SearchHistoryData data) {
        ContentValues values = new ContentValues();
        values.put("name", data.getName());
        dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(String name) {
        // Removes all rows with this exact keyword, including duplicates.
        dbHelper.getWritableDatabase().delete(TABLE, "name = ?", new String[]{name});
    }

    public void deleteAll() {
        dbHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Only the name column is read; _id is not kept in the entity.
     */
    private SearchHistoryData read(Cursor cursor) {
        SearchHistoryData data = new SearchHistoryData();
        data.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        return data;
    }
}
