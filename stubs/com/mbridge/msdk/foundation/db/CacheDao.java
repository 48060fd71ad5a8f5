// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the table of the values the splash ads cache per unit.
package com.mbridge.msdk.foundation.db;

import android.database.Cursor;

public final class CacheDao {
    private final BaseDatabaseHelper helper;

    private CacheDao(BaseDatabaseHelper helper) {
        this.helper = helper;
    }

    public static CacheDao getInstance(BaseDatabaseHelper helper) {
        return new CacheDao(helper);
    }

    public void prepare() {
        helper.getWritableDatabase().execSQL(
                "CREATE TABLE IF NOT EXISTS splash_cache (unit_id TEXT PRIMARY KEY, value TEXT)");
    }

    /**
     * @return the unit's cached value, "" when none.
     */
    public String query(String unitId) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT value FROM splash_cache WHERE unit_id = ?", new String[]{unitId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }
}
