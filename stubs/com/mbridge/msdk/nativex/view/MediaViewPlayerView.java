// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the media view's video player view, with its sound
// indicator and progress view. It plays no video (playing says whether one plays) and never loads.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MediaViewPlayerView extends FrameLayout {
    private final View soundIndicator;
    private final View progressView;
    boolean playing;

    public MediaViewPlayerView(Context context) {
        super(context);
        soundIndicator = addHidden(new View(context));
        progressView = addHidden(new View(context));
    }

    private View addHidden(View view) {
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public void showSoundIndicator(boolean show) {
        soundIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void showProgressView(boolean show) {
        progressView.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean halfLoadingViewisVisible() {
        return false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
