// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the native ad's media view: its player view takes a
// ShowUiClickListener, its install button an InstallClickListener, and in full screen the layer over the
// window that holds them takes a FullScreenClickListener.
package com.mbridge.msdk.nativex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.entity.CampaignEx;

public class MBMediaView extends RelativeLayout {
    boolean isFullScreen;
    boolean allowFullScreen = true;
    final MediaViewPlayerView mediaPlayerView;
    final View installView;
    View fullScreenView;
    Context activityContext;
    CampaignEx campaign;

    public MBMediaView(Context context) {
        super(context);
        if (context instanceof Activity) {
            activityContext = context;
        }
        mediaPlayerView = new MediaViewPlayerView(context);
        mediaPlayerView.setOnClickListener(new ShowUiClickListener(this));
        addView(mediaPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView install = new TextView(context);
        install.setText("install");
        install.setTextColor(Color.WHITE);
        install.setPadding(12, 4, 12, 4);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF004D40));
        states.addState(new int[0], new ColorDrawable(0xFF00897B));
        install.setBackground(states);
        installView = install;
        installView.setVisibility(GONE);
        installView.setOnClickListener(new InstallClickListener(this));
        addView(installView);
    }

    /** Opens the ad's link. */
    void openClickUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getClickUrl()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows the half-screen UI: the install button. */
    void showHalfScreenUI() {
        installView.setVisibility(VISIBLE);
    }

    /** Enters full screen: the player and the (hidden) install button move to a layer over the window. */
    void enterFullScreen() {
        FrameLayout layer = new FrameLayout(getContext());
        layer.setOnClickListener(new FullScreenClickListener(this));
        removeView(mediaPlayerView);
        removeView(installView);
        layer.addView(mediaPlayerView);
        layer.addView(installView);
        installView.setVisibility(GONE);
        ((ViewGroup) getRootView()).addView(layer);
        fullScreenView = layer;
        isFullScreen = true;
    }

    /** Shows the full-screen UI (the install button), or hides it when shown. */
    void toggleFullScreenUI() {
        installView.setVisibility(installView.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
