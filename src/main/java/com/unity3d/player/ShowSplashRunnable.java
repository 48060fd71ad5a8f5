/*
 * Brings the player's splash view in front of its siblings and shows it, and does nothing while
 * splash is null.
 */
package com.unity3d.player;

final class ShowSplashRunnable implements Runnable {

    final UnityPlayer player;

    public final void run() {
        if (player.splash != null) {
            player.bringChildToFront(player.splash);

            player.splash.show();
        }
    }

    ShowSplashRunnable(UnityPlayer player) {
        super();
        this.player = player;
    }
}
