// Stand-in for Unity's player (engine not rebuilt): shows the soft-input dialog, with
// UnityPlayerClosure8x1 reporting its cancel to the game.
package com.unity3d.player;

import android.app.Dialog;
import android.widget.EditText;

final class UnityPlayerClosure8 implements Runnable {

    final UnityPlayer player;
    final String text;

    public final void run() {
        EditText edit = new EditText(player.getContext());
        edit.setText(text);
        Dialog dialog = new Dialog(player.getContext());
        dialog.setContentView(edit);
        dialog.setOnCancelListener(new UnityPlayerClosure8x1(this));
        dialog.show();
    }

    UnityPlayerClosure8(UnityPlayer unityplayer, String s) {
        super();
        player = unityplayer;
        text = s;
    }
}
