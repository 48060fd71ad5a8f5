// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): loads succeed, shows play through.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {

    private final View splashView;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        splashView = new View(activity);
        splashView.setBackgroundColor(0xFF43A047); // the ad's image: a plain green screen
    }

    /**
     * The slot and unit id are ignored here, and onSplashAdLoadFail and onAdLoadTimeout, which the
     * SDK calls on a failed or slow load, never come.
     */
    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        container.addView(splashView);
        new Handler(Looper.getMainLooper()).post(() -> {
            GMSplashAdListener l = listener;
            if (l != null) {
                l.onAdShow();
                l.onAdDismiss();
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
