// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): loads succeed, shows play through.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {

    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardVideoAdLoad();
            ready = true;
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            GMRewardedAdListener l = listener;
            if (l != null) {
                l.onRewardedAdShow();
                l.onVideoComplete();
                // This stub grants the reward at once with an empty RewardItem, whereas the real
                // SDK first plays a video.
                l.onRewardVerify(new RewardItem() {
                });
                l.onRewardedAdClosed();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        listener = null;
    }
}
