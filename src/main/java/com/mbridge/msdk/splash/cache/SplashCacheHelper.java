/*
 * Reads cached splash data for a unit id from the local database and turns the SDK controller's id
 * list into a JSON array string; both methods return an empty string when nothing is found or an
 * error is caught.
 */
package com.mbridge.msdk.splash.cache;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.db.CacheDao;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.tools.JsonUtils;

import java.util.List;

import org.json.JSONArray;

public class SplashCacheHelper  {
    private static final String TAG = SplashCacheHelper.class.getSimpleName();

    public static String loadFromDb(Context context, String unitId) {
        String result = "";
        try {
            if (context != null) {
                DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
                if (dbHelper != null) {

                    CacheDao cacheDao = CacheDao.getInstance(dbHelper);
                    // prepare() runs before the query on the shared DAO; a null context, a missing
                    // helper or an exception leaves the result as an empty string.
                    cacheDao.prepare();
                    result = cacheDao.query(unitId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getIdsJson() {
        String idsJson = "";
        try {
            JSONArray idsArray = new JSONArray();
            List<Long> ids = SDKController.getInstance().getIds();
            if (ids != null && ids.size() > 0) {
                for (long id : ids) {
                    idsArray.put(id);
                }
            }
            // A null or empty id list leaves the array empty, so an empty string is returned
            // rather than an empty JSON array.
            if (idsArray.length() > 0) {
                idsJson = JsonUtils.toJsonString(idsArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idsJson;
    }

}
