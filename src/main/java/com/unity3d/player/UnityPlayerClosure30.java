package com.unity3d.player;

import android.view.animation.Animation;

final class UnityPlayerClosure30 implements Runnable {

    final UnityPlayer player;
    final Animation animation;

    public void run() {
        UnityPlayer.access$1400(player).startAnimation(animation);
    }

    UnityPlayerClosure30(UnityPlayer unityplayer, Animation animation1) {
        super();
        player = unityplayer;
        animation = animation1;
    }
}
