/*
 * A two-step permission request. request asks only for missing permissions and parks the callback
 * in a static field. The activity's onRequestPermissionsResult must forward the answer to the
 * second method, which clears the field and reports the outcome.
 */
package com.gallavik.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final int REQUEST_CODE = 0x5a;
    /**
     * Holds one pending callback. A second request before the answer arrives replaces it, and the
     * first callback is then never called.
     */
    private static Callback sCallback;

    public interface Callback {
        void onResult(boolean isGranted);
    }

    /**
     * 申请尚未授予的权限，用户作答后回调一次；已全部授予时立即回调
     */
    public static void request(Activity activity, String[] permissions, Callback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        sCallback = callback;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * 由申请权限的 Activity 的 onRequestPermissionsResult 转交
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Callback callback = sCallback;
        // Other request codes, and answers that arrive with nothing pending, are ignored.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        sCallback = null;
        // An empty result array, which Android gives when the request is interrupted, counts as
        // denied. Otherwise every entry must be granted.
        boolean isGranted = grantResults.length > 0;
        for (int result : grantResults) {
            isGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(isGranted);
    }
}
