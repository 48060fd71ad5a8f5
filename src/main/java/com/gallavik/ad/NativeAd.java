/*
 * Loads one template native ad through the mediation SDK and renders it into a caller-supplied
 * parent. Loading keeps the first ad returned. showAd stores the parent, binds render and dislike
 * listeners, then calls render. The rendered view is placed inside an inflated frame with a close
 * button, and that frame replaces everything in the parent. Closing, either through that button or
 * through a dislike choice, destroys the ad and empties the parent.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.gallavik.R;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAd implements Ad {

    /**
     * Set when an ad arrives and cleared when the SDK reports it shown.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();

    /**
     * Set in showAd and read later in onRenderSuccess and destroy; those callbacks rely on it
     * being set before render() is called.
     */
    private ViewGroup mParent;
    private GMNativeAd mTTAd;

    @Override
    public void loadAd(Activity activity, ViewGroup container, String adUnitId, AdLoadListener adLoadListener) {

        if (!AdSDK.isInit()) {
            // Re-posts the whole load to the UI thread every 1000 ms until the SDK is initialised.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, container, adUnitId, adLoadListener), 1000);
            return;
        }

        GMUnifiedNativeAd adNativeAd = new GMUnifiedNativeAd(activity, adUnitId);
        // Requests a single ad; the image size gives a width of 320 with a height of 0.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1) // 模板广告单图样式
                .setImageAdSize(320, 0) // 模板广告的size
                .setAdCount(1)
                .build();

        adNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                LogUtils.d("NativeAd onAdLoaded");
                // An empty list leaves the ad unloaded and calls neither listener method.
                if (ads.isEmpty()) return;

                isLoaded.set(true);

                // Only the first ad is kept, which matches the single-ad request above.
                mTTAd = ads.get(0);

                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtils.e("NativeAd onAdLoadedFial adError: " + adError);

                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        // Returns with no callback when no ad is loaded.
        if (!isLoaded()) return;

        // Must be set before render(), because onRenderSuccess reads mParent and returns without
        // adding the view when it is null.
        this.mParent = parent;

        bindShowListener(activity, adShowListener);
        bindDislikeListener(activity, adShowListener);

        // Rendering completes asynchronously through the listener bound above.
        mTTAd.render();
    }

    @Override
    public void loadAndShowAd(Activity activity, String adUnitId, ViewGroup parent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        loadAd(activity, parent, adUnitId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }

                showAd(activity, parent, adShowListener);
            }

            @Override
            public void onError(String errorMsg) {
                if (adLoadListener != null) {
                    adLoadListener.onError(errorMsg);
                }
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Unlike the full-screen ad, there is no SDK readiness check; an ad existing and not yet
        // shown is enough.
        return mTTAd != null && isLoaded.get();
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {
        mTTAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e("NativeAd onRenderFail msg: " + msg + ", code: " + code);
                if (adShowListener != null) {
                    adShowListener.onError(msg);
                }
            }

            @Override
            public void onRenderSuccess(final float width, final float height) {
                LogUtils.d("NativeAd onRenderSuccess");
                // The render callback can arrive after the activity has gone, so inflating and
                // adding views is skipped in that case.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (mParent == null) return;
                if (mTTAd.getExpressView() == null) return;

                // Inflated with attachToRoot false so that mParent's layout params are used; the
                // view is added explicitly below, after mParent is cleared.
                View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_native_ad, mParent, false);
                contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                    // The close button destroys the ad, which also empties mParent, and then
                    // reports onClose.
                    destroy();

                    if (adShowListener != null) {
                        adShowListener.onClose();
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                contentView.setLayoutParams(layoutParams);

                mTTAd.getExpressView().setBackgroundColor(Color.WHITE);
                FrameLayout container = contentView.findViewById(R.id.fl_ad_container);
                container.addView(mTTAd.getExpressView());

                // Clears the parent first so that it only ever holds this one framed ad.
                mParent.removeAllViews();
                mParent.addView(contentView);
            }

            @Override
            public void onAdClick() {
                LogUtils.d("NativeAd onAdClick");
            }

            @Override
            public void onAdShow() {
                LogUtils.d("NativeAd onAdShow");
                // The flag is cleared on the SDK's show event, not on render, so a rendered ad
                // that is never seen still counts as loaded.
                isLoaded.set(false);

                if (adShowListener != null) {
                    adShowListener.onShown();
                }
            }
        });
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {
        mTTAd.setDislikeCallback(activity, new GMDislikeCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtils.d("NativeAd onSelected");
                // Choosing a dislike reason is treated like closing the ad; cancelling or refusing
                // leaves it on screen.
                destroy();

                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }

            @Override
            public void onCancel() {
                LogUtils.d("NativeAd onCancel");
            }

            @Override
            public void onRefuse() {
                LogUtils.d("NativeAd onRefuse");
            }

            @Override
            public void onShow() {
                LogUtils.d("NativeAd onShow");
            }
        });
    }

    @Override
    public void destroy() {
        // Empties the parent view as well as releasing the SDK ad, so whoever owns the parent is
        // left with an empty container.
        if (mParent != null) {
            mParent.removeAllViews();
        }

        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
