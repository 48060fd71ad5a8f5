// Stand-in for Unity's player (engine not rebuilt): shows the soft-input dialog, with
// SoftInputCancelListener reporting its cancel to the game.
package com.unity3d.player;

import android.app.Dialog;
import android.widget.EditText;

final class ShowSoftInputRunnable implements Runnable {

    final UnityPlayer player;
    final String text;

    public final void run() {
        EditText edit = new EditText(player.getContext());
        edit.setText(text);
        Dialog dialog = new Dialog(player.getContext());
        dialog.setContentView(edit);
        dialog.setOnCancelListener(new SoftInputCancelListener(this));
        dialog.show();
    }

    ShowSoftInputRunnable(UnityPlayer player, String text) {
        super();
        this.player = player;
        this.text = text;
    }
}
