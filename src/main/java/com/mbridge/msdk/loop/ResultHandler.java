/*
 * Delivers a SettingLoadTask result to InitController on the looper given at construction; message
 * 10000 carries the request type in arg1 and the placement id in obj.
 */
package com.mbridge.msdk.loop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mbridge.msdk.MBridgeConstans;

final class ResultHandler extends Handler {

    final InitController owner;

    ResultHandler(InitController owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            case 10000:
                try {
                    String placementId = null;
                    int type = msg.arg1;

                    // A null or non-String obj leaves placementId null.
                    if (msg.obj instanceof String) {
                        placementId = (String) msg.obj;
                    }

                    InitController.onSettingLoaded(owner, type, placementId);

                } catch (Exception e) {
                    if (MBridgeConstans.DEBUG) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

    }

}
