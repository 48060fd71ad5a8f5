/*
 * Takes the ad held by FeedInterstitialAdHelper and lets it draw into an empty FrameLayout filling
 * the activity. The activity's lifetime follows the ad's show listener.
 */
package com.gallavik.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.gallavik.ad.AdShowListener;
import com.gallavik.ad.FeedAd;
import com.gallavik.ad.FeedInterstitialAdHelper;

/**
 * 全屏展示信息流插屏广告，广告关闭时结束
 */
public class InterstitialAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        FeedAd ad = FeedInterstitialAdHelper.getAd();
        // With no ad held, the activity closes at once instead of leaving an empty screen.
        if (ad == null) {
            finish();
            return;
        }
        ad.showAd(this, container, new AdShowListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onError(String errorMsg) {
                // An error also ends the activity, so a failed ad does not leave the blank
                // container on screen.
                finish();
            }
        });
    }
}
