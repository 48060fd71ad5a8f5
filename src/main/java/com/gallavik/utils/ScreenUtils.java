/*
 * Screen width and height in pixels, read from the given context's display metrics.
 */
package com.gallavik.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getAppScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
