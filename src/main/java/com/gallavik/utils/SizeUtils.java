/*
 * Converts between dp and px with the system density, rounding to nearest. For example, at density
 * 2.75, 10 dp gives (int)(27.5 + 0.5) = 28 px.
 */
package com.gallavik.utils;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
