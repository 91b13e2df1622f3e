/*
 * Wraps one private SharedPreferences file, reading with caller-given defaults and committing each
 * write at once.
 */
package com.valratro.bigapple.lib.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalritro.caicai.App;

/**
 * 应用的 SharedPreferences
 */
public class BPPreferences {

    private final SharedPreferences preferences;

    private BPPreferences(Context context) {
        preferences = context.getSharedPreferences("bp_preferences", Context.MODE_PRIVATE);
    }

    /**
     * 每次取当前 App 的 SharedPreferences（测试里每次都会有新的 App）
     */
    public static BPPreferences instance() {
        // Nothing is cached, so each call opens the file through whatever App.instance is at that
        // moment.
        return new BPPreferences(App.instance);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the value is saved before the call returns; its boolean
        // result is not checked.
        preferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
