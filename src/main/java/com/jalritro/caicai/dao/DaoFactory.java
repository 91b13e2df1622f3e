/*
 * Hands out new DAOs that share one DbHelper, rebuilt whenever App.instance differs from the App
 * it was made for; synchronized so concurrent callers get the same helper.
 */
package com.jalritro.caicai.dao;

import com.jalritro.caicai.App;

/**
 * 取得各个 DAO；数据库建在当前 App 上（测试里每次都会有新的 App）
 */
public class DaoFactory {

    private static App app;
    private static DbHelper dbHelper;

    private static synchronized DbHelper getDbHelper() {
        if (dbHelper == null || app != App.instance) {
            app = App.instance;
            dbHelper = new DbHelper(app);
        }
        return dbHelper;
    }

    public static CartProductDao getCartProductDao() {
        return new CartProductDao(getDbHelper());
    }

    public static SearchHistoryDao getSearchHistoryDao() {
        return new SearchHistoryDao(getDbHelper());
    }
}
