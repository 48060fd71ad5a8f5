// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): loads succeed, shows play through.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class GMNativeAd {

    private final View expressView;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Activity activity) {
        expressView = new View(activity);
        // the ad's image: a plain orange panel, drawn over whatever background the app gives the view
        expressView.setForeground(new InsetDrawable(new ColorDrawable(0xFFFB8C00), 16));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GMNativeExpressAdListener l = listener;
            if (l != null) {
                l.onRenderSuccess(expressView.getWidth(), expressView.getHeight());
                l.onAdShow();
            }
        });
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        // no dislike dialog: the callback is never called
    }

    public void destroy() {
        listener = null;
    }
}
