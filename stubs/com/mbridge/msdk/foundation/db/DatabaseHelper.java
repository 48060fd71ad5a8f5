// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): its SQLite database, with the loop unit and campaign tables.
package com.mbridge.msdk.foundation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHelper extends BaseDatabaseHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "mbridge_msdk.db", 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE loop_unit (unit_id TEXT PRIMARY KEY, placement_id TEXT, type INTEGER)");
        db.execSQL("CREATE TABLE campaign (unit_id TEXT, id INTEGER, ts INTEGER, PRIMARY KEY (unit_id, id))");
    }
}
