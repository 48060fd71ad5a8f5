/*
 * Keeps one app-wide feed ad in a shared FrameLayout and places it on the Unity activity. loadAd
 * preloads a FeedAd of type TYPE_FEED_AD when none is ready, an activity exists and no load is
 * running. showAd either starts that preload or attaches the container with gravity and dp margins
 * and shows the ad. Closing removes the ad and the container and starts the next preload. There is
 * no launch delay or close count here.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.SizeUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 信息流广告全局帮助类
 */
public class FeedAdHelper {

    private static FeedAd mAd;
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

        // getAndSet lets only one load run at a time; onLoaded and onError reset the flag.
        if (mAdLoading.getAndSet(true)) {
            return;
        }

        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        mAd = new FeedAd();
        mAd.setType(FeedAd.TYPE_FEED_AD);
        mAd.loadAd(activity, mContainer, "1", new AdLoadListener() {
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
     * 信息流广告是否加载完成
     */
    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded() && isLoaded.get();
    }

    /**
     * 展示广告
     */
    public static void showAd(int gravity, int marginX, int marginY) {
        // 信息流广告正在展示
        if (mContainer.isShown() && mContainer.getChildCount() != 0) {
            return;
        }
        if (!isAdLoaded()) {
            // When no ad is ready, a call only preloads; a later call shows it.
            loadAd();
            return;
        }

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null || !activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(SizeUtils.dp2px(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 左边
        if ((gravity & Gravity.START) == Gravity.START) {
            // The horizontal margin goes to the side named by the relative gravity. LEFT, RIGHT or
            // center gravity matches neither test and gets no margin. For example, START|TOP with
            // marginX 16 and marginY 40 at density 2 gives a leftMargin of 32 px and a topMargin
            // of 80 px.
            lp.leftMargin = SizeUtils.dp2px(marginX);
        }
        // 右边
        else if ((gravity & Gravity.END) == Gravity.END) {
            lp.rightMargin = SizeUtils.dp2px(marginX);
        }
        // 上方
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            lp.topMargin = SizeUtils.dp2px(marginY);
        }
        // 下方
        else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            lp.bottomMargin = SizeUtils.dp2px(marginY);
        }
        lp.gravity = gravity;

        // The shared container may still sit in an earlier activity. It is detached here because a
        // view can have only one parent.
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        activity.addContentView(mContainer, lp);

        mAd.showAd(activity, mContainer, new AdShowListener() {
            @Override
            public void onShown() {
                // Marks the loaded ad as used, so isAdLoaded is false until the next load.
                isLoaded.set(false);
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
                // Closing goes through hideAd, which detaches the container and preloads the next
                // ad.
                FeedAdHelper.hideAd();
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
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        loadAd();
    }

}
