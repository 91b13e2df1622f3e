/*
 * Reads and writes the cart_product table through the shared DbHelper, using the columns id,
 * process_id and unit_id together as the key of a cart line. A line is added with insert, its
 * count or remark changed by the update methods, and removed singly or all at once; every read
 * turns cursor rows into CartProduct objects through read.
 */
package com.jalritro.caicai.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.jalritro.caicai.entity.CartProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车：一行由菜品 id、加工属性 processId、计量单元 unitId 共同确定
 */
public class CartProductDao {

    static final String TABLE = "cart_product";
    /**
     * The same dish with a different process or unit is a separate line; all three values must
     * match for a lookup, update or delete to reach it.
     */
    private static final String WHERE_KEY = "id = ? AND process_id = ? AND unit_id = ?";

    private final DbHelper dbHelper;

    CartProductDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * 全部行，按加入顺序
     */
    public List<CartProduct> findAll() {
        // Ordering by the autoincrement _id returns rows in insertion order, so an updated line
        // keeps its place.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        List<CartProduct> list = new ArrayList<CartProduct>();
        while (cursor.moveToNext()) {
            list.add(read(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * 没有时返回 null
     */
    public CartProduct findById(String id, String processId, String unitId) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, WHERE_KEY,
                new String[]{id, processId, unitId}, null, null, null);
        // If several rows share the key, only the first one the query yields is returned.
        CartProduct cartProduct = cursor.moveToFirst() ? read(cursor) : null;
        cursor.close();
        return cartProduct;
    }

    /**
     * Adds a new row without looking for an existing line with the same key; num and price are
     * stored as text.
     */
    public void insert(CartProduct cartProduct) {
        ContentValues values = new ContentValues();
        values.put("id", cartProduct.getId());
        values.put("name", cartProduct.getName());
        values.put("pic", cartProduct.getPic());
        values.put("price", cartProduct.getPrice());
        values.put("num", cartProduct.getNum());
        values.put("process_id", cartProduct.getProcessId());
        values.put("process_name", cartProduct.getProcessName());
        values.put("unit_id", cartProduct.getUnitId());
        values.put("unit_name", cartProduct.getUnitName());
        values.put("specifications", cartProduct.getSpecifications());
        values.put("remark", cartProduct.getRemark());
        dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 修改数量
     */
    public void updateById(String id, String processId, String unitId, String num) {
        ContentValues values = new ContentValues();
        values.put("num", num);
        // Only num changes; if no row has this key the update affects nothing and no row is added.
        dbHelper.getWritableDatabase().update(TABLE, values, WHERE_KEY, new String[]{id, processId, unitId});
    }

    /**
     * 修改备注
     */
    public void updateRemarkById(String id, String processId, String unitId, String remark) {
        ContentValues values = new ContentValues();
        values.put("remark", remark);
        dbHelper.getWritableDatabase().update(TABLE, values, WHERE_KEY, new String[]{id, processId, unitId});
    }

    public void deleteById(String id, String processId, String unitId) {
        // Removes every row with this key, so duplicates go together.
        dbHelper.getWritableDatabase().delete(TABLE, WHERE_KEY, new String[]{id, processId, unitId});
    }

    public void deleteAll() {
        dbHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Throws if a named column is missing from the cursor; fields that are not table columns stay
     * at their defaults.
     */
    private CartProduct read(Cursor cursor) {
        CartProduct cartProduct = new CartProduct();
        cartProduct.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
        cartProduct.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        cartProduct.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
        cartProduct.setPrice(cursor.getString(cursor.getColumnIndexOrThrow("price")));
        cartProduct.setNum(cursor.getString(cursor.getColumnIndexOrThrow("num")));
        cartProduct.setProcessId(cursor.getString(cursor.getColumnIndexOrThrow("process_id")));
        cartProduct.setProcessName(cursor.getString(cursor.getColumnIndexOrThrow("process_name")));
        cartProduct.setUnitId(cursor.getString(cursor.getColumnIndexOrThrow("unit_id")));
        cartProduct.setUnitName(cursor.getString(cursor.getColumnIndexOrThrow("unit_name")));
        cartProduct.setSpecifications(cursor.getString(cursor.getColumnIndexOrThrow("specifications")));
        cartProduct.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
        return cartProduct;
    }
}
