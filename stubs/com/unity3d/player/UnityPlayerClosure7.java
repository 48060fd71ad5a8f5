// Stand-in for Unity's player (engine not rebuilt): the job the player leaves on its loop when it quits;
// it hands UnityPlayerClosure7x1 on to the UI thread, which takes the player off the input switch.
package com.unity3d.player;

final class UnityPlayerClosure7 implements Runnable {

    final UnityPlayer player;

    public final void run() {
        player.runOnUiThread(new UnityPlayerClosure7x1(this));
    }

    UnityPlayerClosure7(UnityPlayer unityplayer) {
        super();
        player = unityplayer;
    }
}
