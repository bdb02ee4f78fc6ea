/*
 * Each call opens its own helper, runs one query or upsert against the single table, and closes
 * the helper in a finally block, so no database handle outlives the call. The composite primary
 * key lets each (type, key) pair hold at most one value. Reads fall back to the caller's default
 * when no row matches. Writes replace any row already stored for the pair.
 */
package com.fc.util.tool.confparams;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/*****************************************************************************************
 * 功能:在 SQLite 中按 (type, key) 存储参数; type 1 联网 2 本地
 ****************************************************************************************/

class PlatformConfDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "fc_conf_params.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "conf";

    /**
     * The constructor is private, so instances exist only inside the static methods. Each of those
     * methods discards its instance before returning.
     */
    private PlatformConfDbHelper(Context context){
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // The primary key on (type, key) is what makes setConf's CONFLICT_REPLACE act as an
        // upsert. The value column itself may hold NULL.
        db.execSQL("CREATE TABLE " + TABLE
                + " (type INTEGER NOT NULL, key TEXT NOT NULL, value TEXT, PRIMARY KEY (type, key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    }

    public static String getConf(Context context, int type, String key, String defConfValue){
        PlatformConfDbHelper helper = new PlatformConfDbHelper(context);
        Cursor cursor = null;
        try {
            // Only the value column is selected, so getString(0) below reads it. The type is bound
            // as text alongside the key.
            cursor = helper.getReadableDatabase().query(TABLE, new String[] { "value" },
                    "type = ? AND key = ?", new String[] { String.valueOf(type), key }, null,
                    null, null);
            // moveToFirst is false only when no row matches. A matching row with a NULL value
            // yields null, not the default.
            return cursor.moveToFirst() ? cursor.getString(0) : defConfValue;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
    }

    public static void setConf(Context context, int type, String key, String value){
        PlatformConfDbHelper helper = new PlatformConfDbHelper(context);
        try {
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("key", key);
            values.put("value", value);
            // With CONFLICT_REPLACE, the old row for the same pair is removed before the insert.
            // For example, setConf(1, "k", "v1") followed by setConf(1, "k", "v2") leaves one row
            // holding "v2".
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

}
