/*
 * Runnable that removes the player held by the owner task and sends a disconnect request. Nothing
 * happens unless a current user with a primary handle exists. If the target is the current user,
 * it shows a message and stops. Otherwise it detaches the owner from its parent and queues a
 * DisconnectPacket on the session outbox.
 */
package app.ui;

public final class DisconnectTask implements Runnable {

    public final Task owner;

    public DisconnectTask(final Task owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Game.currentUser != null && Game.currentUser.getPrimaryHandle() != null) {
            // The player cannot remove themselves
            if (owner.target.profile.playerId == Game.currentUser.getPrimaryHandle().playerId) {
                // The message shown for a self-removal is string 1903.
                final String message = Strings.get(1903);

                Canvas.current.showMessage(-1, message);

                // Returning here means nothing is detached and no packet is queued.
                return;
            }

            // The owner is removed from its parent only when it has one.
            if (owner.parent != null) {
                owner.parent.remove(owner);
            }

            final GameState2 gameState = Game.session;

            // The player id is narrowed to a byte for the packet, so ids outside -128..127 wrap.
            final byte selectionId = (byte)owner.target.profile.playerId;
            // The packet's second field comes from the owner state's ready flag at the moment run
            // executes.
            final boolean confirmed = owner.state.ready.get();

            gameState.outbox.enqueue(
                    new DisconnectPacket(selectionId, confirmed)
            );
        }
    }
}
