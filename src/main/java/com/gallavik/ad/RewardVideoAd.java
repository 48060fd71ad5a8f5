/*
 * Wraps the mediation SDK's GMRewardAd as an Ad that loads a rewarded video and then plays it full
 * screen. loadAd waits for AdSDK to be initialised, builds a muted slot whose orientation follows
 * the current screen, and reports readiness only once the video is cached. showAd attaches a
 * listener that turns SDK events into AdShowListener calls and then starts playback. A shared
 * isLoaded flag, set on cache and cleared on show, is checked together with the SDK's own
 * readiness. A failure, a video error or a close destroys the SDK object, so loadAd must run again
 * before the next show.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.gallavik.promo.PromoSDK;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励视频广告
 */
public class RewardVideoAd implements Ad {
    /**
     * Set to true when the SDK reports the video cached, and set back to false as soon as it is
     * shown, so one load allows at most one show.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * Each loadAd call replaces this, and destroy sets it to null; while it is null, isLoaded() is
     * false and showAd does nothing.
     */
    private GMRewardAd mTTAd;

    @Override
    public void loadAd(final Activity activity, final ViewGroup adParent, final String posId, final AdLoadListener adLoadListener) {
        // Until AdSDK reports it is initialised, the same call is posted again on the UI thread
        // every 1000 ms with no retry limit. The listener hears nothing until a real load starts.
        if (!AdSDK.isInit()) {
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adParent, posId, adLoadListener), 1000);
            return;
        }
        mTTAd = new GMRewardAd(activity, posId);
        // Any orientation other than portrait or unspecified gives 2. For example, landscape
        // (ActivityInfo value 0) gives 2, while portrait (1) or unspecified (-1) gives 1.
        int screen = AppUtils.getUnityActivityScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && AppUtils.getUnityActivityScreenOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                ? 2
                : 1;
        // Playback starts muted at volume 0. The user ID is the stored "oaid" preference, or an
        // empty string if none is saved.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(SPUtils.getString("oaid", ""))
                .setOrientation(screen) //视频播放方向，必填参数，激励视频展示时的屏幕方向，GMAdConstant.HORIZONTA 或 GMAdConstant.VERTICAL
                .build();
        // A load failure passes the SDK error message to the listener. onRewardVideoAdLoad only
        // logs, because the ad is treated as ready only after caching.
        mTTAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtils.e("onRewardVideoLoadFail onError adError: " + adError);
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.d("RewardVideoAd onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.d("RewardVideoAd onRewardVideoCached");
                // Readiness comes from this callback, so isLoaded() and the listener's onLoaded
                // both wait until the video is cached and not just loaded.
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }
        });
    }


    @Override
    public void showAd(Activity activity, ViewGroup adContainer, final AdShowListener adShowListener) {
        // Returns without calling any listener method when the ad is not ready, so the caller gets
        // no callback in that case.
        if (!isLoaded()) {
            return;
        }

        bindShowListener(activity, adShowListener);
        // The listener is set before showRewardAd so that the first show events already reach it.
        mTTAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                LogUtils.d("RewardVideoAd onRewardedAdShow");
                isLoaded.set(false);
                if (adShowListener != null) {
                    adShowListener.onShown();
                }
                // PromoSDK is notified once for each rewarded video that actually appears.
                PromoSDK.onWatchAppAd();
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                LogUtils.e("RewardVideoAd onRewardedAdShowFail adError: " + adError);
                // destroy nulls mTTAd, so after this callback isLoaded() is false until a new
                // loadAd finishes.
                destroy();
                if (adShowListener != null) {
                    adShowListener.onError(adError.message);
                }
            }

            @Override
            public void onRewardClick() {
                LogUtils.d("RewardVideoAd onRewardClick");
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.d("RewardVideoAd onRewardedAdClosed");
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d("RewardVideoAd onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.e("RewardVideoAd onVideoError");
                destroy();
                if (adShowListener != null) {
                    adShowListener.onError("");
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // The reward arrives as its own event, separate from the close. A caller can
                // receive onRewarded and then onClose for the same showing.
                LogUtils.d("RewardVideoAd onRewardVerify");
                if (adShowListener != null) {
                    adShowListener.onRewarded();
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skip is reported to the caller as an error with the message "onSkippedVideo".
                // The ad is not destroyed here.
                LogUtils.d("RewardVideoAd onSkippedVideo");
                if (adShowListener != null) {
                    adShowListener.onError("onSkippedVideo");
                }
            }
        });
        mTTAd.showRewardAd(activity);
    }

    @Override
    public void loadAndShowAd(Activity activity, String posId, ViewGroup adContainer, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Chains a load into a show. The caller's onLoaded runs first, then showAd runs at once
        // with the same container. Errors are forwarded, and timeouts are ignored.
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

            }
        });
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    /**
     * Left empty here because showAd installs its SDK listener directly on mTTAd.
     */
    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public boolean isLoaded() {
        // All three must hold: the SDK object exists, the SDK says it is ready, and this instance
        // has not yet shown the cached video.
        return mTTAd != null && mTTAd.isReady() && isLoaded.get();
    }

    @Override
    public void destroy() {
        // A second call finds mTTAd null and does nothing, so close and error paths can call this
        // without checks.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd=null;
        }

    }
}
