package com.unity3d.player;

import android.content.Context;
import android.view.OrientationEventListener;

final class UnityPlayerClosure27 extends OrientationEventListener {

    final UnityPlayer player;

    public final void onOrientationChanged(int i) {
        player.m_MainThread.orientationChanged(UnityPlayer.access$4400(player), i);
    }

    UnityPlayerClosure27(UnityPlayer unityplayer, Context context, int i) {
        super(context, i);
        player = unityplayer;
    }
}
