package com.unity3d.player;

import android.view.Surface;

import java.util.concurrent.Semaphore;

final class UnityPlayerClosure33 implements Runnable {

    final UnityPlayer player;
    final int index;
    final Surface surface;
    final Semaphore semaphore;

    public void run() {
        UnityPlayer.access$2000(player, index, surface);
        semaphore.release();
    }

    UnityPlayerClosure33(UnityPlayer unityplayer, int i, Surface surface1, Semaphore semaphore1) {
        super();
        player = unityplayer;
        index = i;
        surface = surface1;
        semaphore = semaphore1;
    }
}
