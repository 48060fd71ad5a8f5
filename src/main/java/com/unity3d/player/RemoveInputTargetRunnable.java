/*
 * Removes the player as the input target, reaching the player through the owning QuitRunnable.
 */
package com.unity3d.player;

final class RemoveInputTargetRunnable implements Runnable {

    final QuitRunnable owner;

    public final void run() {
        owner.player.input
                .removeTarget(owner.player);
    }

    RemoveInputTargetRunnable(QuitRunnable owner) {
        super();
        this.owner = owner;
    }
}
