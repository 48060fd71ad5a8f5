/*
 * When the dialog it listens to is cancelled, tells native code that soft input closed, then
 * reports a null string with code 1 and false.
 */
package com.unity3d.player;

import android.content.DialogInterface;

final class SoftInputCancelListener implements DialogInterface.OnCancelListener {

    final ShowSoftInputRunnable owner;

    public final void onCancel(DialogInterface dialoginterface) {
        owner.player.nativeSoftInputClosed();
        owner.player.reportSoftInputStr(null, 1, false);
    }

    SoftInputCancelListener(ShowSoftInputRunnable owner) {
        super();
        this.owner = owner;
    }
}
