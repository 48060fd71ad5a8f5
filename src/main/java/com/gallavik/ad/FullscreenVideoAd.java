/*
 * Wraps the mediation SDK's full-screen video ad behind the Ad interface. loadAd waits for SDK
 * initialisation, builds a slot whose orientation follows the Unity activity, and reports success
 * only once the video is cached. showAd attaches a listener that maps SDK show, close and error
 * events onto AdShowListener, and then plays the ad. Closing or any failure destroys the SDK ad,
 * so each instance shows at most one video.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.gallavik.promo.PromoSDK;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FullscreenVideoAd implements Ad {

    /**
     * Set when the video is cached and cleared when it is shown, so isLoaded() turns false as soon
     * as playback starts.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    private GMFullVideoAd mTTAd;

    @Override
    public void loadAd(Activity activity, ViewGroup parent, String adUnitId, AdLoadListener adLoadListener) {

        if (!AdSDK.isInit()) {
            // Re-posts itself to the UI thread every 1000 ms with no retry limit until AdSDK
            // reports it is initialised.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, parent, adUnitId, adLoadListener), 1000);
            return;
        }
        mTTAd = new GMFullVideoAd(activity, adUnitId);
        // 1 = vertical, 2 = horizontal
        int orientation = (AppUtils.getUnityActivityScreenOrientation() ==
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || AppUtils.getUnityActivityScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) ?
                1 :
                2;
        // Portrait or unspecified orientation of the Unity activity maps to 1, and any other
        // value, such as landscape, maps to 2.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setUserID(SPUtils.getString("oaid", ""))
                .setOrientation(orientation)
                .build();
        mTTAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                LogUtils.e("FullscreenVideoAd onFullVideoLoadFail adError: " + adError);

                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                LogUtils.d("FullscreenVideoAd onFullVideoAdLoad");
            }

            @Override
            public void onFullVideoCached() {
                LogUtils.d("FullscreenVideoAd onFullVideoCached");
                isLoaded.set(true);

                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }

        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, AdShowListener adShowListener) {
        // Does nothing, with no callback, when the ad is not ready.
        if (!isLoaded()) return;

        // bindShowListener has an empty body in this class; the listener below is what forwards
        // show events.
        bindShowListener(activity, adShowListener);

        mTTAd.setFullVideoAdListener(new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                LogUtils.d("FullscreenVideoAd onFullVideoAdShow");
                // Cleared here, not on close, so a second showAd during playback returns early.
                isLoaded.set(false);

                if (adShowListener != null) {
                    adShowListener.onShown();
                }

                PromoSDK.onWatchAppAd();
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                LogUtils.e("FullscreenVideoAd onFullVideoAdShowFail adError: " + adError);
                // destroy() nulls mTTAd, so after a failure this instance cannot be shown again
                // and the caller must make a new one.
                destroy();

                if (adShowListener != null) {
                    adShowListener.onError(adError.message);
                }
            }

            @Override
            public void onFullVideoAdClick() {
                LogUtils.d("FullscreenVideoAd onFullVideoAdClick");
            }

            @Override
            public void onFullVideoAdClosed() {
                LogUtils.d("FullscreenVideoAd onFullVideoAdClosed");
                destroy();

                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d("FullscreenVideoAd onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.e("FullscreenVideoAd onVideoError");
                destroy();

                if (adShowListener != null) {
                    // The SDK passes no error detail for a video error, so an empty message is
                    // forwarded.
                    adShowListener.onError("");
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d("FullscreenVideoAd onSkippedVideo");
            }
        });

        mTTAd.showFullAd(activity);
    }

    @Override
    public void loadAndShowAd(Activity activity, String adUnitId, ViewGroup parent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Chains load and show: the wrapper listener calls showAd right after the video is cached.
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
        // Requires all three checks: an SDK ad exists, the SDK reports it ready, and it has been
        // cached but not yet shown.
        return mTTAd != null && mTTAd.isReady() && isLoaded.get();
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void destroy() {
        // Safe to call repeatedly; nulling mTTAd makes isLoaded() false even though the isLoaded
        // flag is not reset.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
