package com.unity3d.player;

final class UnityPlayerClosure28 implements Runnable {

    final UnityPlayer player;

    public final void run() {
        if (UnityPlayer.access$1400(player) != null) {
            player.bringChildToFront(UnityPlayer.access$1400(player));

            UnityPlayer.access$1400(player).show();
        }
    }

    UnityPlayerClosure28(UnityPlayer unityplayer) {
        super();
        player = unityplayer;
    }
}
