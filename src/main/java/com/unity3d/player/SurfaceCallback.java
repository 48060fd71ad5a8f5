/*
 * Keeps display 0 of the player bound to the holder's surface through its lifecycle. Creation
 * binds the surface and sends input to the player. Each change rebinds it and sends a
 * surface-changed event. Destruction moves input to the decor view, then unbinds with null.
 */
package com.unity3d.player;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {

    final UnityPlayer player;

    public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        player.updateGLDisplay(0, surfaceholder.getSurface());
        player.sendSurfaceChangedEvent();
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        player.updateGLDisplay(0, surfaceholder.getSurface());
        player.input
                .setTarget(player);
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        player.input
                .setTarget(player.getDecorView());

        player.updateGLDisplay(0, null);
    }

    SurfaceCallback(UnityPlayer player) {
        super();
        this.player = player;
    }
}
