/*
 * Battle instruction of type 115 that posts a message naming the acting player and a looked-up
 * item, returning early when there is no source.
 */
package app.ui;

public final class ItemInfoAction extends Instruction implements Command {

    public final short itemId;

    public ItemInfoAction(short itemId) {
        this.itemId = itemId;
    }

    @Override
    public final byte getType() {
        return 115;
    }

    @Override
    public final void execute(Player source, Player target, boolean isMelee, boolean log, short score, boolean resist, Battle battle, ResourceDef resource) {
        ItemInfo info = AppContext.items.find(this.itemId);
        if (source == null) {
            return;
        }
        // The roster count for 1022 and the two name parts fill format template 14.
        int targets = battle.roster.countFor(1022, source);
        String[] messageParts;
        (messageParts = new String[2])[0] = source.getName();
        messageParts[1] = Strings.get(info.nameId);
        battle.addMessage(Strings.format((byte)2, ActionPhase.MESSAGE, 14, targets, messageParts));
    }
}
