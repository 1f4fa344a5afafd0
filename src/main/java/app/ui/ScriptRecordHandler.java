/*
 * Record handler of kind 3. It applies the record value to the player, shows a notice built from
 * text 261 with the player's name, and queues a pending action aimed at the player's selected
 * target, then a slot update.
 */
package app.ui;

public final class ScriptRecordHandler extends RecordHandler {

    public ScriptRecordHandler(short battleId) {
        super(battleId);
    }

    @Override
    public final byte getKind() {
        return (byte) 3;
    }

    @Override
    public final void readRecord(Player recorder, Player player, boolean isOpponent, boolean isAnimation, short messageId, boolean isInstant, Battle b, ResourceDef save) {
        player.applyRecord(recordValue);
        b.showMessage(Strings.format((byte) 2, ActionPhase.Notice, 14, b.textTable.resolveTextId(261, player), new String[]{player.getName()}));
        // Queued in order: the targeted action first, then the slot update for the player's slot.
        b.pendingActions.add(new PendingAction((byte) 0, new TargetSelector(player).select(player)));
        b.pendingActions.add(new SlotUpdate(player, b.getSlot(player)));
    }
}
