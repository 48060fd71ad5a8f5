package com.unity3d.player;

import android.view.SurfaceHolder;

final class UnityPlayerClosure31 implements SurfaceHolder.Callback {

    final UnityPlayer player;

    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        UnityPlayer.access$1500(player, 0, surfaceholder.getSurface());
        player.sendSurfaceChangedEvent();
    }

    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        UnityPlayer.access$1500(player, 0, surfaceholder.getSurface());
        UnityPlayer.access$1600(player)
                .setTarget(player);
    }

    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        UnityPlayer.access$1600(player)
                .setTarget(UnityPlayer.access$1800(player));

        UnityPlayer.access$1500(player, 0, null);
    }

    UnityPlayerClosure31(UnityPlayer unityplayer) {
        super();
        player = unityplayer;
    }
}
