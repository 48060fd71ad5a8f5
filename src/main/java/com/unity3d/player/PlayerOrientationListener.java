/*
 * Passes each orientation reading on to the player's main-thread object, together with the
 * player's natural orientation.
 */
package com.unity3d.player;

import android.content.Context;
import android.view.OrientationEventListener;

final class PlayerOrientationListener extends OrientationEventListener {

    final UnityPlayer player;

    public final void onOrientationChanged(int orientation) {
        player.m_MainThread.orientationChanged(player.getNaturalOrientation(), orientation);
    }

    /**
     * rate is the sensor delay handed to OrientationEventListener.
     */
    PlayerOrientationListener(UnityPlayer player, Context context, int rate) {
        super(context, rate);
        this.player = player;
    }
}
