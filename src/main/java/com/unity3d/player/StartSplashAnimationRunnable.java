/*
 * Starts the given animation on the player's splash view, so splash must already be set when this
 * runs.
 */
package com.unity3d.player;

import android.view.animation.Animation;

final class StartSplashAnimationRunnable implements Runnable {

    final UnityPlayer player;
    final Animation animation;

    public void run() {
        player.splash.startAnimation(animation);
    }

    StartSplashAnimationRunnable(UnityPlayer player, Animation animation) {
        super();
        this.player = player;
        this.animation = animation;
    }
}
