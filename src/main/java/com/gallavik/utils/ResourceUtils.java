/*
 * Finds a string resource id by name in this package; 0 means there is no such string.
 */
package com.gallavik.utils;

import android.content.Context;

public class ResourceUtils {

    public static int getStringIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
