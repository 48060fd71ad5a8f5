package com.unity3d.player;

import android.content.DialogInterface;

final class UnityPlayerClosure8x1 implements android.content.DialogInterface.OnCancelListener {

    final UnityPlayerClosure8 owner;

    public final void onCancel(DialogInterface dialoginterface) {
        ((UnityPlayer)owner.player).nativeSoftInputClosed();
        owner.player.reportSoftInputStr(null, 1, false);
    }

    UnityPlayerClosure8x1(UnityPlayerClosure8 closure) {
        super();
        owner = closure;
    }
}
