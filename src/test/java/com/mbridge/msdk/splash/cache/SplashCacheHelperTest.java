/*
 * loadFromDb gives a unit's splash_cache value, or an empty string for an unknown unit. getIdsJson
 * writes the controller's id list as a JSON array, or an empty string when the list is empty.
 */
package com.mbridge.msdk.splash.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.db.DatabaseHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashCacheHelperTest {
    @Test
    public void returnsTheUnitsCachedValueAndTheControllersIdsAsJson() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", SplashCacheHelper.loadFromDb(app, "none"));
        DatabaseHelper.getInstance(app).getWritableDatabase()
                .execSQL("INSERT OR REPLACE INTO splash_cache VALUES ('u1', '{\"a\":1}')");
        assertEquals("{\"a\":1}", SplashCacheHelper.loadFromDb(app, "u1"));

        List<Long> ids = SDKController.getInstance().getIds();
        // The list is the controller's own, cleared here so ids left by other code stay out of the
        // result.
        ids.clear();
        assertEquals("", SplashCacheHelper.getIdsJson());
        ids.add(7L);
        ids.add(9L);
        assertEquals("[7,9]", SplashCacheHelper.getIdsJson());
    }
}
