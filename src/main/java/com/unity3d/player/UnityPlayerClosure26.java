package com.unity3d.player;

import java.util.TimerTask;

final class UnityPlayerClosure26 extends TimerTask {

    final UnityPlayer player;

    public final void run() {
        UnityPlayer.access$4300(player).sendEmptyMessage(0);
    }

    UnityPlayerClosure26(UnityPlayer unityplayer) {
        super();
        player = unityplayer;
    }
}
