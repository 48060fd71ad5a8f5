/*
 * Handles a click by asking the media view to open its click URL with the clicked view's context.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.widget.BaseClickListener;

final class InstallClickListener extends BaseClickListener {

    final MBMediaView mediaView;

    InstallClickListener(MBMediaView view) {
        super();
        this.mediaView = view;
    }

    @Override
    protected final void onViewClick(View v) {
        try {
            LogUtil.debug("MBMediaView", "点击安装 click");
            this.mediaView.openClickUrl(v.getContext());
        }
        catch(Exception e) {
            // Any exception from opening the URL is logged by its message only, so the click never
            // throws to the caller.
            LogUtil.error("MBMediaView", e.getMessage());
        }
    }
}
