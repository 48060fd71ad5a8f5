// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the table of the units the campaign loop loads,
// each stored with its type (94: primary, 287: standby).
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mbridge.msdk.foundation.entity.LoopUnit;

import java.util.ArrayList;
import java.util.List;

public final class LoopUnitDao {
    private final BaseDatabaseHelper helper;

    private LoopUnitDao(BaseDatabaseHelper helper) {
        this.helper = helper;
    }

    public static LoopUnitDao getInstance(BaseDatabaseHelper helper) {
        return new LoopUnitDao(helper);
    }

    public List<LoopUnit> getUnits(int type) {
        List<LoopUnit> units = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT placement_id, unit_id FROM loop_unit WHERE type = ? ORDER BY rowid",
                new String[]{String.valueOf(type)})) {
            while (cursor.moveToNext()) {
                units.add(new LoopUnit(cursor.getString(0), cursor.getString(1), type));
            }
        }
        return units;
    }

    public void insertUnit(String placementId, String unitId, int type) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("placement_id", placementId);
        values.put("type", type);
        helper.getWritableDatabase().insertWithOnConflict("loop_unit", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteUnit(String unitId) {
        helper.getWritableDatabase().delete("loop_unit", "unit_id = ?", new String[]{unitId});
    }
}
