/*
 * Manages one process-wide native ad shown in a shared FrameLayout overlay on the Unity activity.
 * showAd checks a cooldown read from SharedPreferences and whether the overlay already shows
 * content, and starts a load if no ad is ready. It then attaches the overlay with gravity and
 * margins and renders the ad into it. When the ad closes, hideAd destroys it and loads the next
 * one, and the cooldown starts from that close.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.SizeUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdHelper {

    private static NativeAd mAd;
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    private static final AtomicBoolean isLoaded = new AtomicBoolean();

    /**
     * Built from the application context and moved between activities; every NativeAd loaded here
     * renders into this container.
     */
    private static final ViewGroup mContainer = new FrameLayout(Xlab.getContext());

    public static void loadAd() {
        if (isAdLoaded()) return;

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) return;

        if (mAdLoading.getAndSet(true)) return;

        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }

        mAd = new NativeAd();
        mAd.loadAd(activity, mContainer, "YOUR_NATIVE_AD_UNIT_ID", new AdLoadListener() {
            @Override
            public void onLoaded() {
                mAdLoading.set(false);
                isLoaded.set(true);
            }

            @Override
            public void onError(String errorMsg) {
                mAdLoading.set(false);
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded() && isLoaded.get();
    }

    public static void showAd(final int gravity, int marginX, int marginY) {
        // Cooldown counts from the last close: with "NTV_CD" at 90 and a close 30 s ago, 30000 <
        // 90000 and nothing is shown.
        if (System.currentTimeMillis() - SPUtils.getLong("NATIVE_SHOW_TIME", 0) <
                SPUtils.getInt("NTV_CD", AdConstants.getLocalNtvInterval()) * 1000L) {
            return;
        }
        // Returns when the overlay is visible and already holds an ad, so a timer tick does not
        // replace an ad on screen.
        if (mContainer.isShown() && mContainer.getChildCount() != 0) return;

        if (!isAdLoaded()) {
            loadAd();
            return;
        }

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity != null && activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            // The width of 320 dp matches the 320 width requested in NativeAd's slot.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(320), FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gravity.START and Gravity.END include the relative-direction bit, so both bits must
            // be set. For example, BOTTOM | END with marginX 16 and marginY 24 sets rightMargin to
            // dp2px(16) and bottomMargin to dp2px(24).
            if ((gravity & Gravity.START) == Gravity.START) {
                layoutParams.leftMargin = SizeUtils.dp2px(marginX);
            } else if ((gravity & Gravity.END) == Gravity.END) {
                layoutParams.rightMargin = SizeUtils.dp2px(marginX);
            }

            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                layoutParams.topMargin = SizeUtils.dp2px(marginY);
            } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                layoutParams.bottomMargin = SizeUtils.dp2px(marginY);
            }
            layoutParams.gravity = gravity;

            // A view that already has a parent cannot be added again, so the container is detached
            // from any earlier activity first.
            if (mContainer.getParent() != null) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
            activity.addContentView(mContainer, layoutParams);
            mAd.showAd(activity, mContainer, new AdShowListener() {
                @Override
                public void onShown() {
                    isLoaded.set(false);
                }

                @Override
                public void onClose() {
                    hideAd();
                    // The cooldown stamp is written only on close, so an ad that is never closed
                    // does not restart the cooldown.
                    SPUtils.put("NATIVE_SHOW_TIME", System.currentTimeMillis());
                }

                @Override
                public void onError(String errorMsg) {

                }

                @Override
                public void onRewarded() {

                }
            });

        }
    }

    /**
     * NativeAd.destroy empties the container, which stays attached but holds nothing. loadAd then
     * prepares the next ad; the isLoaded check in loadAd fails because mAd is now null.
     */
    public static void hideAd() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        loadAd();
    }

}
