/*
 * Reads app facts. Every method except isAppDebug and getLauncherActivityName goes through Xlab's
 * static context, so Xlab.init must have run first.
 */
package com.gallavik.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gallavik.Xlab;
import com.gallavik.ui.LauncherActivity;

public class AppUtils {

    public static String getLauncherActivityName() {
        return LauncherActivity.class.getName();
    }

    /**
     * 游戏（Unity）的 Activity：应用包名下的 MainActivity
     */
    public static String getUnityActivityName() {
        // For example, the package com.example.game gives com.example.game.MainActivity.
        return Xlab.getContext().getPackageName() + ".MainActivity";
    }

    /**
     * 清单中游戏 Activity 的 screenOrientation
     */
    public static int getUnityActivityScreenOrientation() {
        Context context = Xlab.getContext();
        try {
            return context.getPackageManager().getActivityInfo(new ComponentName(context, getUnityActivityName()), 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            // An activity that is not in the manifest gives UNSPECIFIED instead of throwing.
            return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }

    public static boolean isAppDebug(Context context) {
        // True when the application info carries the debuggable flag.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getAppVersionCode() {
        Context context = Xlab.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 signals that the package info lookup failed.
            return -1;
        }
    }
}
