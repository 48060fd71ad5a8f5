package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 广告
 */
public interface Ad {

    /**
     * 广告预加载
     *
     * @param activity activity
     * @param parent   容器
     * @param adId     广告位id
     * @param listener 监听
     */
    void loadAd(Activity activity, ViewGroup parent, String adId,
                AdLoadListener listener);

    /**
     * 展示已预加载的广告，如果没有预加载成功，则不会做任何事情
     *
     * @param activity activity
     * @param parent   容器
     */
    void showAd(Activity activity, ViewGroup parent, AdShowListener listener);

    /**
     * 广告预加载并展示
     *
     * @param activity       activity
     * @param adId           广告位id
     * @param parent         容器
     * @param adLoadListener 加载监听
     * @param adShowListener 展示监听
     */
    void loadAndShowAd(Activity activity, String adId, ViewGroup parent,
                       AdLoadListener adLoadListener, AdShowListener adShowListener);

    /**
     * 广告素材是否已加载成功
     *
     * @return true 广告素材已加载成功
     */
    boolean isLoaded();

    /**
     * 设置展示监听
     *
     * @param activity
     * @param listener 透传接口回调
     */
    void bindShowListener(Activity activity, AdShowListener listener);

    /**
     * 设置预加载监听
     *
     * @param activity
     * @param listener 透传接口回调
     */
    void bindLoadListener(Activity activity, AdLoadListener listener);

    /**
     * 设置不喜欢监听
     *
     * @param activity
     * @param listener
     */
    void bindDislikeListener(Activity activity, AdShowListener listener);

    /**
     * 销毁广告
     */
    void destroy();

}
