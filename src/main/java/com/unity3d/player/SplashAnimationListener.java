/*
 * Removes the player's splash view once its animation ends, posting the removal to the UI thread;
 * start and repeat events are ignored.
 */
package com.unity3d.player;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {

    final UnityPlayer player;

    public final void onAnimationEnd(Animation animation) {
        // View removal must happen on the UI thread, whatever thread reports the end.
        player.runOnUiThread(new Runnable() {

            public final void run() {
                player.removeView(player.splash);
            }

        });
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    SplashAnimationListener(UnityPlayer player) {
        super();
        this.player = player;
    }
}
