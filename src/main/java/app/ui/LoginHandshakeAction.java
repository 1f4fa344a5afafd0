/*
 * Item effect that marks the item as used on the player and shows a message containing the
 * player's name. The message's callback then adds two follow-up actions to the battle.
 */
package app.ui;

public final class LoginHandshakeAction extends ItemEffect {

    public LoginHandshakeAction(final short buttonId) {
        super(buttonId);
    }

    public static void addLoginHandlers(final Battle battle, final Player player) {
        // Appends a PendingAction wrapping a FeverDreamsEffect, then a FollowUpAction, in that
        // order. The player's position is read when this runs, not when the item was entered.
        final PendingAction pendingAction = new PendingAction((byte) 0, new FeverDreamsEffect(player));
        battle.actions.add(pendingAction);
        final FollowUpAction followUp = new FollowUpAction(player, battle.positionOf(player));
        battle.actions.add(followUp);
    }

    @Override
    public byte getPacketId() {
        return -26;
    }

    @Override
    public void onEnter(
        final Player user,
        final Player player, final boolean flag, final boolean otherFlag, final short s, final boolean lastFlag, final Battle battle, final ResourceDef resourceDef)
    {
        player.markUsed(itemId);

        // Queues the follow-up actions once the message has been shown.
        battle.showMessage(Strings.format(200520, player.getName()), "", () ->
        {
            addLoginHandlers(battle, player);
        });
    }
}
