/*
 * A second app-wide banner with its own container and SPUtils keys (BANNER2_SHOW_TIME,
 * banner2_close_count), using the same AdConstants limits as BannerAdHelper. It preloads, shows
 * and reloads in the same way, with two differences. showAd returns whenever the container is
 * attached anywhere or still has children, and hideAd also detaches the container. The container
 * always gets a right margin of half the screen width minus 320 dp.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.ScreenUtils;
import com.gallavik.utils.SizeUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * banner2全局帮助类
 */
public class BannerAdHelper2 {

    private static BannerAd mAd;
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    private static final ViewGroup mContainer = new FrameLayout(Xlab.getContext());
    private static final AtomicBoolean isLoaded = new AtomicBoolean();

    /**
     * 预加载广告
     */
    public static void loadAd() {
        if (isAdLoaded()) {
            return;
        }
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }

        // Only one load runs at a time; the load callbacks reset this on success or error.
        if (mAdLoading.getAndSet(true)) {
            return;
        }

        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        mAd = new BannerAd();
        mAd.loadAd(activity, mContainer, "", new AdLoadListener() {
            @Override
            public void onLoaded() {
                mAdLoading.set(false);
                isLoaded.set(true);
            }

            @Override
            public void onError(String message) {
                mAdLoading.set(false);
            }

            @Override
            public void onTimeout() {
            }
        });
    }

    /**
     * banner广告是否加载完成
     */
    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded() && isLoaded.get();
    }

    /**
     * 展示广告
     */
    public static void showAd(int gravity) {
        // 启动一段时间以后再展示
        if (System.currentTimeMillis() - SPUtils.getLong("app_launch", 0) < AdConstants.getBannerShowAfterLaunchInterval() * 1000L) {
            return;
        }
        // 只关闭x次就一直不显示了
        if (SPUtils.getInt("banner2_close_count", 0) >= AdConstants.getBannerDoNotShowAfterCloseCount()) {
            return;
        }
        // banner2关闭后x秒以后再显示
        if (System.currentTimeMillis() - SPUtils.getLong("BANNER2_SHOW_TIME", 0) < AdConstants.getBannerShowAfterCloseInterval() * 1000L) {
            return;
        }
        // Being attached is enough to block a show, so hideAd must detach the container before
        // another banner can appear.
        if (mContainer.getParent() != null || mContainer.getChildCount() != 0) {
            return;
        }

        if (!isAdLoaded()) {
            loadAd();
            return;
        }

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null || !activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SizeUtils.dp2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravity;
        // The right margin applies in every orientation. On a 1080 px wide screen at density 3 it
        // is 540 - 960 = -420 px.
        lp.rightMargin = ScreenUtils.getAppScreenWidth(Xlab.getContext()) / 2 - SizeUtils.dp2px(320);
        // No detach is needed before adding, because the check above already returned if the
        // container had a parent.
        activity.addContentView(mContainer, lp);

        mAd.showAd(activity, mContainer, new AdShowListener() {
            @Override
            public void onShown() {
                isLoaded.set(false);
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
                // 记录banner2最近展示关闭的时间
                SPUtils.put("BANNER2_SHOW_TIME", System.currentTimeMillis());
                // The close time is stored before hideAd runs, so it is already recorded when the
                // next preload starts.
                BannerAdHelper2.hideAd();
                // banner2关闭次数增加
                SPUtils.put("banner2_close_count", SPUtils.getInt("banner2_close_count", 0) + 1);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 关闭展示的广告
     */
    public static void hideAd() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        // Detaching frees the container so a later showAd passes the parent check.
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        loadAd();
    }

}
