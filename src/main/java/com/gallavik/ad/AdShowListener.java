/*
 * Show callbacks: shown, closed, reward granted, or failure with a message.
 */
package com.gallavik.ad;

/**
 * 广告展示监听
 */
public interface AdShowListener {

    void onShown();

    void onClose();

    void onRewarded();

    void onError(String errorMsg);
}
