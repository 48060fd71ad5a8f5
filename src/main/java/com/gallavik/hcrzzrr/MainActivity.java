/*
 * Wires each button on this screen to one XlabHelper call: show or hide the banner and native ads,
 * show the interstitial, feed interstitial and reward video ads, crash the app, or fetch the OAID.
 * After the first layout pass it asks XlabHelper for the authentication dialog and the
 * anti-addiction tips, and Back is handed to XlabHelper.appExit.
 */
package com.gallavik.hcrzzrr;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.gallavik.XlabHelper;
import com.gallavik.utils.LogUtils;

import java.util.Arrays;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_show_banner).setOnClickListener(v -> showBannerAd());
        findViewById(R.id.btn_show_native).setOnClickListener(v -> showNativeAd());
        findViewById(R.id.btn_show_fullscreen_video).setOnClickListener(v -> showFullscreenAd());
        findViewById(R.id.btn_show_reward_video).setOnClickListener(v -> showRewardVideoAd());
        findViewById(R.id.btn_hide_banner).setOnClickListener(v -> hideBannerAd());
        findViewById(R.id.btn_hide_native).setOnClickListener(v -> hideNative());
        findViewById(R.id.btn_show_feed_interstitial).setOnClickListener(v -> showFeedInterstitialAd());
        findViewById(R.id.btn_crash).setOnClickListener(v -> crash());
        findViewById(R.id.btn_get_and_copy_oaid).setOnClickListener(v -> getAndCopyOaid());

        ((TextView)findViewById(R.id.tv_framework)).setText(Arrays.toString(Build.SUPPORTED_ABIS));

        // Posting to the decor view delays both dialogs until the window is attached and can host
        // them, instead of opening them inside onCreate.
        getWindow().getDecorView().post(() -> {
            XlabHelper.showAuthenticationDialog();
            XlabHelper.showAntiAddictionTips();
        });
    }

    /**
     * Super is not called, so Back never finishes the activity by itself, and leaving the app
     * depends on XlabHelper.appExit.
     */
    @Override
    public void onBackPressed() {
        XlabHelper.appExit();
    }

    private void showBannerAd() {
        XlabHelper.showBannerAd(2);
    }

    private void showNativeAd() {
        XlabHelper.showNativeAd(2);
    }

    private void showFullscreenAd() {
        XlabHelper.showInterstitialAd();
    }

    private void showRewardVideoAd() {
        XlabHelper.showRewardVideoAd(null);
    }

    private void hideBannerAd() {
        XlabHelper.hideBannerAd();
    }

    private void hideNative() {
        XlabHelper.hideNativeAd();
    }

    private void showFeedInterstitialAd() {
        XlabHelper.showFeedInterstitialAd();
    }

    private void crash() {
        // Nothing catches this exception on the UI thread, so tapping the button crashes the
        // process.
        throw new IllegalArgumentException("hello");
    }

    private void getAndCopyOaid() {
        // The callback only logs isSupport and does not check it before copying. The clip label is
        // the package name and the clip text is whatever supplier.getOAID() returns.
        MdidSdkHelper.InitSdk(this, true, (isSupport, supplier) -> {
            LogUtils.d("OnSupport isSupported: " + isSupport + ", oaid: " + supplier.getOAID());
            ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(getPackageName(), supplier.getOAID()));
        });
    }

}
