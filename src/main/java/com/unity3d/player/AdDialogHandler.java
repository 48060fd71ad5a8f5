/*
 * Shows or hides the player's ad dialog from messages on this handler's thread: what 0 shows it
 * and what 1 hides it, each only when the dialog exists and is not already in that state.
 */
package com.unity3d.player;

import android.os.Handler;
import android.os.Message;

final class AdDialogHandler extends Handler {

    final UnityPlayer player;

    public final void handleMessage(Message message) {
        // Any other what value changes nothing here and goes straight to the base handler.
        switch (message.what) {
            case 0:
                if (player.ad != null && !player.ad.isShowing())
                    player.ad.show();
                break;
            case 1:
                if (player.ad != null && player.ad.isShowing())
                    player.ad.hide();
                break;
        }
        super.handleMessage(message);
    }

    AdDialogHandler(UnityPlayer player) {
        super();
        this.player = player;
    }
}
