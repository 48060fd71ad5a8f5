/*
 * Wraps the mediation SDK's GMSplashAd as an Ad that loads a full-screen splash and shows it
 * inside a caller's container. loadAd waits for AdSDK to be initialised and asks for an image the
 * size of the app screen, with a 3000 ms timeout, forwarding failure, success and timeout to an
 * AdLoadListener. showAd remembers the container, installs the event listener through
 * bindShowListener, and then shows the ad. A skip, a dismiss or a show failure destroys the ad and
 * clears the container, so each load allows one show.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ScreenUtils;
import com.gallavik.utils.SizeUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开屏广告
 */
public class SplashAd implements Ad {
    /**
     * Set to true on a successful load and cleared when the splash appears.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    private GMSplashAd mTTAd;
    /**
     * The container passed to showAd, kept so that destroy can remove the splash views from it.
     */
    private ViewGroup mParent;

    @Override
    public void loadAd(final Activity activity, final ViewGroup adParent, final String posId, final AdLoadListener adLoadListener) {
        // Until AdSDK is initialised, the same call is retried on the UI thread every 1000 ms with
        // no retry limit.
        if (!AdSDK.isInit()) {
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adParent, posId, adLoadListener), 1000);
            return;
        }
        mTTAd = new GMSplashAd(activity, posId);
        // The requested image size is the app screen's width and height, converted from pixels to
        // dp. Sound is on at volume 1, and the SDK is given a 3000 ms load timeout.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(SizeUtils.px2dp(ScreenUtils.getAppScreenWidth(activity)), SizeUtils.px2dp(ScreenUtils.getAppScreenHeight(activity)))
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1)
                .setTimeOut(3000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        mTTAd.loadAd(adSlot, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtils.e("SplashAd onSplashAdLoadFail adError: " + adError);
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.d("SplashAd onSplashAdLoadSuccess");
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }

            // A timeout is reported separately from an error, and isLoaded stays false.
            @Override
            public void onAdLoadTimeout() {
                LogUtils.e("SplashAd onAdLoadTimeout");
                if (adLoadListener != null) {
                    adLoadListener.onTimeout();
                }
            }
        });
    }

    @Override
    public void showAd(final Activity activity, ViewGroup adContainer, final AdShowListener adShowListener) {
        // Returns without calling any listener method when the ad is not loaded.
        if (!isLoaded()) {
            return;
        }

        this.mParent = adContainer;
        // bindShowListener runs after the isLoaded check, so mTTAd is non-null there, and it runs
        // before showAd so that the first events are caught.
        bindShowListener(activity, adShowListener);
        mTTAd.showAd(adContainer);
    }

    @Override
    public void loadAndShowAd(Activity activity, String posId, ViewGroup adContainer, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Unlike the rewarded version, this forwards timeouts as well as errors. showAd runs right
        // after the caller's onLoaded.
        loadAd(activity, adContainer, posId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
                showAd(activity, adContainer, adShowListener);
            }

            @Override
            public void onError(String msg) {
                if (adLoadListener != null) {
                    adLoadListener.onError(msg);
                }
            }

            @Override
            public void onTimeout() {
                if (adLoadListener != null) {
                    adLoadListener.onTimeout();
                }
            }
        });
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    @Override
    public void bindShowListener(Activity activity, final AdShowListener adShowListener) {
        mTTAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                LogUtils.d("SplashAd onAdClicked");
            }

            @Override
            public void onAdShow() {
                LogUtils.d("SplashAd onAdShow");
                // Clearing the flag on appearance stops the same loaded splash from being shown
                // again.
                isLoaded.set(false);
                if (adShowListener != null) {
                    adShowListener.onShown();
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.e("SplashAd onAdShowFail adError: " + adError);
                // destroy removes the splash views from the stored container and releases the SDK
                // object before the caller hears of the failure.
                destroy();
                if (adShowListener != null) {
                    adShowListener.onError(adError.message);
                }
            }

            @Override
            public void onAdSkip() {
                LogUtils.d("SplashAd onAdSkip");
                // Both skip and dismiss end in destroy and onClose, so the caller handles the two
                // endings the same way.
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtils.d("SplashAd onAdDismiss");
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Unlike the rewarded ad, this does not ask the SDK for readiness; it checks only the
        // object and the flag.
        return mTTAd != null && isLoaded.get();
    }

    @Override
    public void destroy() {
        // Views are cleared from the container first, so the splash disappears even when mTTAd has
        // already been released.
        if (mParent != null) {
            mParent.removeAllViews();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }

    }
}
