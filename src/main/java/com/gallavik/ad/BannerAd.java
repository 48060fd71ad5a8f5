/*
 * Wraps one GMBannerAd so a banner can be loaded and then placed in a caller's container. loadAd
 * waits for the SDK, creates the banner for the given unit id and sets isLoaded on success. showAd
 * requires that flag, binds the show listener and puts the banner view into the parent. The show
 * listener clears the flag on display; on close it destroys the banner, empties the parent and
 * reports onClose. loadAndShowAd chains load and show, and after destroy mTTAd is null, so
 * isLoaded reports false until a new load.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Banner 广告
 */
public class BannerAd implements Ad {

    /**
     * Banner from the latest loadAd; null before loading and after destroy.
     */
    private GMBannerAd mTTAd;
    /**
     * Container used by the last showAd, emptied again by destroy.
     */
    private ViewGroup mParent;
    private final AtomicBoolean isLoaded = new AtomicBoolean();

    public BannerAd() {
    }

    @Override
    public void loadAd(Activity activity, ViewGroup parent, String adId,
                       AdLoadListener adLoadListener) {
        // SDK 尚未就绪时，1 秒后重试
        if (!AdSDK.isInit()) {
            // Retries every 1000 ms on the UI thread with the same arguments until AdSDK.isInit is
            // true. There is no retry limit, and the listener hears nothing in the meantime.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, parent, adId, adLoadListener), 1000);
            return;
        }

        mTTAd = new GMBannerAd(activity, adId);

        // Requests banner size 6, a 320 by 50 image size, a 10 second refresh time and a visible
        // close button.
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(320, 50)
                .setRefreshTime(10)
                .setAllowShowCloseBtn(true)
                .build();

        mTTAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                LogUtils.d("BannerAd onAdLoaded");
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                LogUtils.e("BannerAd onAdFailedToLoad adError: " + adError);
                // A failure leaves isLoaded false, so showAd does nothing until a later load
                // succeeds.
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, AdShowListener listener) {
        if (!isLoaded()) {
            return;
        }

        // Skips adding views to an activity that is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        mParent = parent;
        // The listener is bound at show time, so each show replaces the previous listener.
        bindShowListener(activity, listener);

        // Clears the parent first so it holds only this banner view.
        parent.removeAllViews();
        parent.addView(mTTAd.getBannerView());
    }

    @Override
    public void loadAndShowAd(Activity activity, String adId, ViewGroup parent,
                              AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Wraps the caller's listener so a successful load reports onLoaded first and then shows
        // the ad; timeouts are dropped.
        loadAd(activity, parent, adId, new AdLoadListener() {
            @Override
            public void onTimeout() {
            }

            @Override
            public void onLoaded() {
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
                showAd(activity, parent, adShowListener);
            }

            @Override
            public void onError(String message) {
                if (adLoadListener != null) {
                    adLoadListener.onError(message);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // Both checks are needed, because the flag can still be true after destroy sets mTTAd to
        // null.
        return mTTAd != null && isLoaded.get();
    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {
        // Needs a non-null mTTAd; showAd calls this only after isLoaded has confirmed it.
        mTTAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.d("BannerAd onAdShow");
                // Clearing the flag on display means another showAd does nothing until a new load.
                isLoaded.set(false);
                if (adShowListener != null) {
                    adShowListener.onShown();
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.e("BannerAd onAdShowFail adError: " + adError);
                if (adShowListener != null) {
                    adShowListener.onError(adError.message);
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.d("BannerAd onAdClicked");
            }

            @Override
            public void onAdOpened() {
                LogUtils.d("BannerAd onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                LogUtils.d("BannerAd onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                LogUtils.d("BannerAd onAdClosed");
                // destroy runs before onClose, so the listener sees an emptied parent and isLoaded
                // already false.
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }
        });
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener listener) {
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener listener) {
    }

    @Override
    public void destroy() {
        if (mParent != null) {
            mParent.removeAllViews();
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
