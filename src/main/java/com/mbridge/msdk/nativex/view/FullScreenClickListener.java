/*
 * Passes each click to the media view, which toggles its full screen UI.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

final class FullScreenClickListener implements View.OnClickListener {

    final MBMediaView mediaView;

    FullScreenClickListener(MBMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public final void onClick(View view) {
        this.mediaView.toggleFullScreenUI();
    }
}
