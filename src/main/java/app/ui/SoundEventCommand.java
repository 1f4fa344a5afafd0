/*
 * Command of type 0x53 that looks up the item for itemId and formats a notice naming the source
 * player and that item, then shows it in the battle. When the message's callback runs, the source
 * player queues messageType, and a LevelEnterTask at that player's battle position is added to the
 * battle's tasks.
 */
package app.ui;

public final class SoundEventCommand extends Effect3 implements Command {

    public final short messageType;
    public final short itemId;

    public SoundEventCommand(final short messageType, final short itemId) {
        this.messageType = messageType;
        this.itemId = itemId;
    }

    @Override
    public final byte getType() { return 0x53; }

    @Override
    public final void execute(
            final Player sourceUser,
            final Player targetUser,
            final boolean targetRow,
            final boolean targetEnemy,
            final short magnitude,
            final boolean characterSelected,
            final Battle battle,
            final ResourceDef cardObject) {
        final ItemInfo item = AppContext.data.getItem(itemId);
        final String message = Strings.format((byte) 2, ActionPhase.NOTICE, 14, battle.state.resolve(914, sourceUser), new String[]{sourceUser.getName(), Strings.get(item.nameId)});
        final String sound = "";
        // The queueing runs only when showMessage invokes the callback, not during execute itself.
        battle.showMessage(message, sound, () -> queueAction(sourceUser, battle));
    }

    private void queueAction(final Player player, final Battle battle) {
        player.queueMessage(messageType);
        final LevelEnterTask level = new LevelEnterTask(player, battle.positionOf(player));
        battle.tasks.add(level);
    }
}
