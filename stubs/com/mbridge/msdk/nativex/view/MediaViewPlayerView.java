// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): the media view's video player view, with its sound
// indicator and progress view. It plays no video (playing says whether one plays) and never loads.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class MediaViewPlayerView extends FrameLayout {
    private final View soundIndicator;
    private final View progressView;
    boolean playing;

    public MediaViewPlayerView(Context context) {
        super(context);
        setBackgroundColor(0xFF263238); // the video's area: dark slate
        soundIndicator = addHidden(new View(context), 0xFFFDD835, new LayoutParams(24, 24, Gravity.TOP | Gravity.END));
        progressView = addHidden(new View(context), 0xFFE53935, new LayoutParams(LayoutParams.MATCH_PARENT, 6, Gravity.BOTTOM));
    }

    private View addHidden(View view, int color, LayoutParams params) {
        view.setBackgroundColor(color);
        view.setVisibility(GONE);
        addView(view, params);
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
