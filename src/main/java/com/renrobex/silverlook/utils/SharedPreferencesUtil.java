/*
 * Lazily creates one shared wrapper around the private "config" preferences file and reads and
 * writes string values through it.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the shared instance keeps no activity alive.
            instance = new SharedPreferencesUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, while the new value is visible to getString at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return preferences.getString(key, "");
    }
}
