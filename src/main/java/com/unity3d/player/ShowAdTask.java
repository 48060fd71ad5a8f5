/*
 * Timer task that sends an empty message with code 0 to the player's ad handler each time it runs.
 */
package com.unity3d.player;

import java.util.TimerTask;

final class ShowAdTask extends TimerTask {

    final UnityPlayer player;

    public final void run() {
        player.adHandler.sendEmptyMessage(0);
    }

    ShowAdTask(UnityPlayer player) {
        super();
        this.player = player;
    }
}
