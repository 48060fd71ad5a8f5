package com.unity3d.player;

final class UnityPlayerClosure7x1 implements Runnable {

    final UnityPlayerClosure7 owner;

    public final void run() {
        UnityPlayer.access$1600(owner.player)
                .removeTarget(owner.player);
    }

    UnityPlayerClosure7x1(UnityPlayerClosure7 closure) {
        super();
        owner = closure;
    }
}
