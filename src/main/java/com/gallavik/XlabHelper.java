/*
 * Static calls the game makes into Android: ad show and hide, region checks, the real-name dialog,
 * the anti-addiction notice and quitting. Ad calls go straight to the ad helpers with positions
 * turned into Gravity values. Region checks match the saved city against JSON arrays of names kept
 * in preferences. Dialogs attach to the activity ActivityLifecycleTracker reports as current.
 */
package com.gallavik;

import android.app.Activity;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;

import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.FeedInterstitialAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.gallavik.auth.ui.AuthenticationDialog;
import com.gallavik.auth.ui.BaseDialog;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 游戏调用入口
 */
public class XlabHelper {

    // 游戏是否处于对局中，定时广告在对局中可不展示
    public static final AtomicBoolean inGameScene = new AtomicBoolean();

    public interface Action {
        void onReward(boolean rewarded);
    }

    /**
     * 游戏传入的位置转为 Gravity：0 顶部，1 居中，其他为底部
     */
    private static int toGravity(int position) {
        // For example, 0 gives TOP|CENTER_HORIZONTAL, while 2, -1 or any other value falls through
        // to the bottom.
        switch (position) {
            case 0:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case 1:
                return Gravity.CENTER;
            default:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }

    public static void showBannerAd(int position) {
        BannerAdHelper.showAd(toGravity(position));
    }

    public static void hideBannerAd() {
        BannerAdHelper.hideAd();
    }

    public static void showNativeAd(int position) {
        NativeAdHelper.showAd(toGravity(position), 0, 0);
    }

    public static void hideNativeAd() {
        NativeAdHelper.hideAd();
    }

    public static void showInterstitialAd() {
        InterstitialAdHelper.showAd(true);
    }

    public static void showRewardVideoAd(Action action) {
        RewardVideoAdHelper.showAd(action);
    }

    public static void showFeedInterstitialAd() {
        FeedInterstitialAdHelper.showAd();
    }

    /**
     * 城市已知且不在屏蔽地区
     */
    public static boolean notInShieldedArea() {
        // inCities answers true when no city is saved, so an unknown city counts as shielded and
        // this returns false.
        return !inCities("shielded_area");
    }

    /**
     * 未实名且所在城市需要实名时，弹出实名认证
     */
    public static void showAuthenticationDialog() {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        // The dialog is skipped when there is no current activity, when the authenticated flag is
        // saved, or when the city is not on the AUTH_CITY list. An unknown city passes the city
        // check.
        if (activity == null || SPUtils.getBoolean("authenticated", false) || !inCities("AUTH_CITY")) {
            return;
        }
        // SHOW_SKIP_AUTH decides whether a skip button is offered, and it defaults to false.
        new AuthenticationDialog(activity, SPUtils.getBoolean("SHOW_SKIP_AUTH", false)).show();
    }

    /**
     * 防沉迷提示
     */
    public static void showAntiAddictionTips() {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null || !SPUtils.getBoolean("SHOW_ANTI_ADDICTION_TIPS", false)) {
            return;
        }
        // Only a right button is set, with no listener, so it simply closes the notice. Back and
        // outside taps cannot dismiss it.
        new BaseDialog(new BaseDialog.Builder(activity)
                .setTitle(activity.getString(R.string.anti_addiction_title))
                .setContent(activity.getString(R.string.anti_addiction_tips))
                .setRightClick(activity.getString(R.string.anti_addiction_ok), null)
                .setCancelable(false)).showDialog();
    }

    /**
     * 退出游戏
     */
    public static void appExit() {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
        // The process is killed right after finish() is requested, so the activity's later
        // lifecycle callbacks may not run.
        Process.killProcess(Process.myPid());
    }

    /**
     * 用户所在城市是否在配置的城市列表中，城市未知时视为在列表中
     */
    private static boolean inCities(String key) {
        String city = SPUtils.getString("city", "");
        if (TextUtils.isEmpty(city)) {
            return true;
        }
        try {
            // A missing key parses as an empty array and matches nothing. Unparsable JSON is
            // printed and also ends in false.
            JSONArray cities = new JSONArray(SPUtils.getString(key, "[]"));
            for (int i = 0; i < cities.length(); i++) {
                // This is a substring test: a saved city "Northport City" matches the entry
                // "Northport", and an empty entry matches any city.
                if (city.contains(cities.getString(i))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
