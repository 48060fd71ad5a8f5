package com.unity3d.player;

final class UnityPlayerClosure32 implements Runnable {

    final UnityPlayer player;

    public final void run() {
        UnityPlayer.access$1900(player);
    }

    UnityPlayerClosure32(UnityPlayer unityplayer) {
        super();
        player = unityplayer;
    }
}
