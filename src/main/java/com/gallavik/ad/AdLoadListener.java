/*
 * Load callbacks: success, failure with a message, or timeout.
 */
package com.gallavik.ad;

/**
 * 广告加载监听
 */
public interface AdLoadListener {

    void onLoaded();

    void onError(String errorMsg);

    void onTimeout();
}
