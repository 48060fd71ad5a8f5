/*
 * Checks three rules directly. The first is the ad intervals, which depend on the stored city and
 * shielded list. The second is StringUtils.getIndex. The third is that the PermissionUtils
 * callback answers exactly once per request, and at once when every permission is already granted.
 */
package com.gallavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.gallavik.ad.AdConstants;
import com.gallavik.ui.LauncherActivity;
import com.gallavik.utils.PermissionUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * In order: the local interstitial and native intervals, the banner's show-after-close
     * interval and its close-count limit.
     */
    private static List<Integer> intervals() {
        return List.of(AdConstants.getLocalItlInterval(), AdConstants.getLocalNtvInterval(),
                AdConstants.getBannerShowAfterCloseInterval(), AdConstants.getBannerDoNotShowAfterCloseCount());
    }

    @Test
    public void intervalsHoldInTheShieldedAreaOrForAnUnknownCityAndAreZeroOutside() {
        // With no city stored the shielded values apply, as they do for a listed city. A city
        // outside the list gets zeros, and the close-count limit stays Integer.MAX_VALUE in every
        // case.
        SPUtils.put("shielded_area", "[\"上海\"]");
        assertEquals(List.of(30, 30, 30, Integer.MAX_VALUE), intervals());
        SPUtils.put("city", "上海市");
        assertEquals(List.of(30, 30, 30, Integer.MAX_VALUE), intervals());
        SPUtils.put("city", "北京市");
        assertEquals(List.of(0, 0, 0, Integer.MAX_VALUE), intervals());
    }

    @Test
    public void getIndexFindsTheNthOccurrenceOrMinusOne() {
        // In 《a》《b》 the marks sit at 0 and 3, so the second is at 3, and asking for a third gives
        // -1.
        assertEquals(3, StringUtils.getIndex("《a》《b》", '《', 2));
        assertEquals(-1, StringUtils.getIndex("《a》《b》", '《', 3));
    }

    @Test
    public void permissionCallbackRunsOnceWithTheAnswerOrAtOnceWhenAllAreGranted() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).create().get();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<Boolean> answers = new ArrayList<>();
        PermissionUtils.request(activity, permissions, answers::add);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // The same result delivered twice still gives one answer, false because one permission was
        // denied.
        activity.onRequestPermissionsResult(code, permissions, results);
        activity.onRequestPermissionsResult(code, permissions, results);
        assertEquals(List.of(false), answers);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Once both are granted, the callback gets true right away, with no result delivered.
        PermissionUtils.request(activity, permissions, answers::add);
        assertEquals(List.of(false, true), answers);
    }
}
