// Stand-in for Unity's player (engine not rebuilt): the job the player leaves on its loop when it quits;
// it hands RemoveInputTargetRunnable on to the UI thread, which takes the player off the input switch.
package com.unity3d.player;

final class QuitRunnable implements Runnable {

    final UnityPlayer player;

    public final void run() {
        player.runOnUiThread(new RemoveInputTargetRunnable(this));
    }

    QuitRunnable(UnityPlayer player) {
        super();
        this.player = player;
    }
}
