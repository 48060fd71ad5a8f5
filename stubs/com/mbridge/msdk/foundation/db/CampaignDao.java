// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the table of the campaigns loaded for each unit.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class CampaignDao {
    private final BaseDatabaseHelper helper;

    private CampaignDao(BaseDatabaseHelper helper) {
        this.helper = helper;
    }

    public static CampaignDao getInstance(BaseDatabaseHelper helper) {
        return new CampaignDao(helper);
    }

    /**
     * @return -1 when the unit has no campaign or its newest one is older than timeout (when above 0), else 1.
     */
    public int getCampaignState(String unitId, long timeout) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT MAX(ts) FROM campaign WHERE unit_id = ?", new String[]{unitId})) {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return -1;
            }
            return timeout > 0 && System.currentTimeMillis() - cursor.getLong(0) > timeout ? -1 : 1;
        }
    }

    public void insert(String unitId, long campaignId) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("id", campaignId);
        values.put("ts", System.currentTimeMillis());
        helper.getWritableDatabase().insertWithOnConflict("campaign", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
