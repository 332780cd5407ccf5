/*
 * Wraps one app-private SharedPreferences file behind an eagerly created singleton. init must run
 * first, because mSp stays null until then and every get or put would throw.
 */
package com.welrozo.photoedtios.main.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储管理，数据保存在应用私有的 SharedPreferences 文件中
 */
public class SpManager {

    private static final String SP_NAME = "user_data_cache";

    private static final SpManager mInstance = new SpManager();

    private SharedPreferences mSp;

    private SpManager() {
    }

    public static SpManager getInstance() {
        return mInstance;
    }

    /**
     * Called once from the app's start, before any value is read or written.
     */
    public void init(Context context) {
        // The application context keeps the singleton from holding an Activity. A repeat call
        // rebinds mSp, as happens when a test runner starts a fresh App.
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The typed getter must match the type the key was written with, or SharedPreferences throws
     * ClassCastException.
     */
    public String get(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so an immediate get
        // already sees the value.
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }
}
