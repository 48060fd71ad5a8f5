/*
 * Decides what a tap on the media view does: it reveals the half screen and player controls, then
 * toggles full screen controls, opens the click URL, or enters full screen when playback is ready.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.widget.BaseClickListener;

final class ShowUiClickListener extends BaseClickListener {

    final MBMediaView mediaView;

    ShowUiClickListener(MBMediaView view) {
        super();
        this.mediaView = view;
    }

    @Override
    protected final void onViewClick(View view) {
        try {
            if(!this.mediaView.isFullScreen) {
                this.mediaView.showHalfScreenUI();
            }

            this.mediaView.mediaPlayerView.showSoundIndicator(true);
            this.mediaView.mediaPlayerView.showProgressView(true);
            // Enter full screen only when it is allowed and no full screen view is attached yet
            if(!this.mediaView.allowFullScreen || this.mediaView.isFullScreen || this.mediaView.fullScreenView != null && this.mediaView.fullScreenView.getParent() != null) {
                // In full screen a tap only toggles the controls; otherwise, including when a full
                // screen view is already attached, it opens the click URL instead.
                if(this.mediaView.isFullScreen) {
                    LogUtil.debug("MBMediaView", "fullScreenShowUI");
                    this.mediaView.toggleFullScreenUI();
                    return;
                }

                // The stored activity context is preferred; the clicked view's context is used
                // only when it is null.
                if(this.mediaView.activityContext != null) {
                    this.mediaView.openClickUrl(this.mediaView.activityContext);
                }
                else {
                    this.mediaView.openClickUrl(view.getContext());
                }

                LogUtil.error("MBMediaView", "不允许全屏 跳gp");
                return;
            }

            // Entering full screen is skipped while the half screen loading view shows or playback
            // is stopped, so the tap only reveals controls.
            if(this.mediaView.mediaPlayerView.halfLoadingViewisVisible() || !this.mediaView.mediaPlayerView.isPlaying()) {
                LogUtil.debug("MBMediaView", "is loading or no playing return;");
                return;
            }

            this.mediaView.enterFullScreen();
        }
        catch(Throwable e) {
            LogUtil.debug("MBMediaView", e.getMessage(), e);
        }
    }
}
