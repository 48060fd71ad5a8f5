package com.unity3d.player;

import android.view.animation.Animation;

final class UnityPlayerClosure29 implements Animation.AnimationListener {

    final UnityPlayer player;

    public final void onAnimationEnd(Animation animation) {
        player.runOnUiThread(new Runnable() {

            public final void run() {
                player.removeView(UnityPlayer.access$1400(player));
            }

        });
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }

    UnityPlayerClosure29(UnityPlayer unityplayer) {
        super();
        player = unityplayer;
    }
}
