/*
 * Keeps login history rows of user name and UID in a local SQLite database; rows are only added
 * one at a time or removed all at once.
 */
package com.renrobex.silverlook.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 登录历史：用户名与 UID
 */
public class MySqlHelper extends SQLiteOpenHelper {

    private static final String TABLE = "login_history";

    public MySqlHelper(Context context) {
        // Schema version 1; raising it would run onUpgrade, which changes nothing.
        super(context, "silverlook.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT, uid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addBySql(String userName, String uid) {
        ContentValues values = new ContentValues();
        values.put("userName", userName);
        values.put("uid", uid);
        // Duplicates are allowed; each call adds a new row with its own auto-increment id.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteAllBySql() {
        // A null where-clause removes every row.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
