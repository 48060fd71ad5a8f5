/*
 * Adapts a NativeAd to the Ad interface for feed ads. loadAd reports an error through the listener
 * at once if the SDK is not ready. Otherwise it creates a NativeAd, forwards its load, error and
 * timeout callbacks, and sets isLoaded on success. showAd clears the flag and passes the activity,
 * parent and listener to the NativeAd, so each load serves one show. destroy releases the
 * NativeAd.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 信息流广告
 */
public class FeedAd implements Ad {


    public static final int TYPE_FEED_AD = 0;
    /**
     * 插屏流
     */
    public static final int TYPE_FEED_INTERSTITIAL_AD = 1;

    private int type;

    private final AtomicBoolean isLoaded = new AtomicBoolean();

    // 通过聚合原生（模板）广告加载与渲染
    private NativeAd mAd;

    public FeedAd() {
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void loadAd(Activity activity, ViewGroup parent, String adId, AdLoadListener listener) {
        // Unlike BannerAd, there is no retry: an SDK that is not ready is reported once through
        // onError, and the caller must load again.
        if (!AdSDK.isInit()) {
            if (listener != null) {
                listener.onError("AdSDK has not benn init.");
            }
            return;
        }
        mAd = new NativeAd();
        mAd.loadAd(activity, parent, adId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                isLoaded.set(true);
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null) {
                    listener.onError(errorMsg);
                }
            }

            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup parent, AdShowListener listener) {
        if (!isLoaded()) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The flag is cleared before showing, so even a failed show needs a new load.
        isLoaded.set(false);
        mAd.showAd(activity, parent, listener);
    }

    @Override
    public void loadAndShowAd(Activity activity, String adId, ViewGroup parent, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // A successful load is passed on and followed at once by a show; timeouts are dropped.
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
        return isLoaded.get();
    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener listener) {
    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener listener) {
    }

    @Override
    public void bindDislikeListener(Activity activity, AdShowListener listener) {
    }

    @Override
    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
