/*
 * Holds the pacing limits for interstitial, native and banner ads and returns them through static
 * getters. Each getter first calls XlabHelper.notInShieldedArea(). When that returns true, the
 * interval getters return 0 and the banner close-count getter returns Integer.MAX_VALUE, so no
 * limit applies. Otherwise the stored constant is returned. Callers multiply the seconds by 1000
 * to compare them with millisecond timestamps.
 */
package com.gallavik.ad;

import com.gallavik.XlabHelper;

/**
 * 广告常量
 */
public class AdConstants {

    // 插点广告两次展示的最小间隔时间（秒）
    private static final int LOCAL_ITL_INTERVAL = 30;

    // 原生广告两次展示的最小间隔时间（秒）
    private static final int LOCAL_NTV_INTERVAL = 30;

    // banner广告关闭后多久再展示(秒)
    private static final int BANNER_SHOW_AFTER_CLOSE_INTERVAL;

    // banner只关闭多少次就一直关闭
    private static final int BANNER_DO_NOT_SHOW_AFTER_CLOSE_COUNT;

    // banner多少秒以后允许展示
    private static final int BANNER_SHOW_AFTER_LAUNCH_INTERVAL;

    // 插点广告多少秒以后允许展示
    private static final int ITL_SHOW_AFTER_LAUNCH_INTERVAL;

    static {
        BANNER_SHOW_AFTER_CLOSE_INTERVAL = 30;
        // A close-count limit of Integer.MAX_VALUE means any stored count compares below it, so
        // closing never blocks banners for good. The launch delays of 0 allow ads to show right
        // away.
        BANNER_DO_NOT_SHOW_AFTER_CLOSE_COUNT = Integer.MAX_VALUE;
        BANNER_SHOW_AFTER_LAUNCH_INTERVAL = 0;
        ITL_SHOW_AFTER_LAUNCH_INTERVAL = 0;
    }

    public static int getLocalItlInterval() {
        if (XlabHelper.notInShieldedArea()) {
            return 0;
        }
        return LOCAL_ITL_INTERVAL;
    }

    public static int getLocalNtvInterval() {
        if (XlabHelper.notInShieldedArea()) {
            return 0;
        }
        return LOCAL_NTV_INTERVAL;
    }

    /**
     * banner广告关闭后多久再展示(秒)
     */
    public static int getBannerShowAfterCloseInterval() {
        if (XlabHelper.notInShieldedArea()) {
            return 0;
        }
        return BANNER_SHOW_AFTER_CLOSE_INTERVAL;
    }

    /**
     * banner只关闭多少次就一直关闭
     */
    public static int getBannerDoNotShowAfterCloseCount() {
        if (XlabHelper.notInShieldedArea()) {
            return Integer.MAX_VALUE;
        }
        return BANNER_DO_NOT_SHOW_AFTER_CLOSE_COUNT;
    }

    /**
     * 插点广告多少秒以后允许展示
     */
    public static int getItlShowAfterLaunchInterval() {
        if (XlabHelper.notInShieldedArea()) {
            return 0;
        }
        return ITL_SHOW_AFTER_LAUNCH_INTERVAL;
    }

    /**
     * banner多少秒以后允许展示
     */
    public static int getBannerShowAfterLaunchInterval() {
        if (XlabHelper.notInShieldedArea()) {
            return 0;
        }
        return BANNER_SHOW_AFTER_LAUNCH_INTERVAL;
    }

}
