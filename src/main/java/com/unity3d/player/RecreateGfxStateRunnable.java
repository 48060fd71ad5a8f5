/*
 * Rebuilds the native graphics state for one surface index, then releases a semaphore so that a
 * thread waiting on it knows the rebuild has finished.
 */
package com.unity3d.player;

import android.view.Surface;

import java.util.concurrent.Semaphore;

final class RecreateGfxStateRunnable implements Runnable {

    final UnityPlayer player;
    final int index;
    final Surface surface;
    final Semaphore semaphore;

    public void run() {
        player.nativeRecreateGfxState(index, surface);
        // The release comes after the native call returns; releasing first would let the waiter go
        // on before the state exists.
        semaphore.release();
    }

    RecreateGfxStateRunnable(UnityPlayer player, int index, Surface surface, Semaphore semaphore) {
        super();
        this.player = player;
        this.index = index;
        this.surface = surface;
        this.semaphore = semaphore;
    }
}
