package com.unity3d.player;

import android.os.Handler;
import android.os.Message;

final class UnityPlayerClosure25 extends Handler {

    final UnityPlayer player;

    public final void handleMessage(Message message) {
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

    UnityPlayerClosure25(UnityPlayer unityplayer) {
        super();
        player = unityplayer;
    }
}
