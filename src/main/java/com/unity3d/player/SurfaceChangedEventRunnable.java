/*
 * Runnable that passes a surface-changed event to the player's native side when it runs.
 */
package com.unity3d.player;

final class SurfaceChangedEventRunnable implements Runnable {

    final UnityPlayer player;

    public final void run() {
        player.nativeSendSurfaceChangedEvent();
    }

    SurfaceChangedEventRunnable(UnityPlayer player) {
        super();
        this.player = player;
    }
}
