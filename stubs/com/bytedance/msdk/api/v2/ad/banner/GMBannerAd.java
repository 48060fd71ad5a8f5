// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): loads succeed, shows play through.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.function.Consumer;

public class GMBannerAd {

    private final FrameLayout bannerView;
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        bannerView = new FrameLayout(activity);
        bannerView.setBackgroundColor(0xFF1E88E5); // the ad's image: a plain blue bar
        TextView close = new TextView(activity);
        close.setText("close");
        close.setTextColor(Color.WHITE);
        close.setPadding(12, 4, 12, 4);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF212121));
        states.addState(new int[0], new ColorDrawable(0xFF616161));
        close.setBackground(states);
        close.setOnClickListener(v -> post(GMBannerAdListener::onAdClosed));
        bannerView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(GMBannerAdListener::onAdShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void post(Consumer<GMBannerAdListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }

    /**
     * This stub always reports a load at once and uses only the slot's image height. The real SDK
     * fetches the ad over the network and can fail.
     */
    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        float density = bannerView.getResources().getDisplayMetrics().density;
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSlot.getImageAdHeight() * density)));
        new Handler(Looper.getMainLooper()).post(callback::onAdLoaded);
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
