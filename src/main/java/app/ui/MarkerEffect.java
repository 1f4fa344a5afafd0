/*
 * A battle command that writes markerValue into the target's marker or, when markerValue is -1,
 * sets a positive marker to -1; each path posts its own message first.
 */
package app.ui;

public final class MarkerEffect extends Effect3 implements Command {
    public final short markerValue;

    public MarkerEffect(short markerValue) {
        this.markerValue = markerValue;
    }

    @Override
    public final byte getType() {
        return 47;
    }

    @Override
    public final void execute(Player player, Player target, boolean dual, boolean sure, short power,
                                  boolean special, Battle battle, ResourceDef def) {
        short value;
        if (markerValue != -1) {
            battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14, battle.state.resolve(559, target), new String[]{target.getName()}));
            value = markerValue;
        } else {
            battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14, battle.state.resolve(562, target), new String[]{target.getName()}));
            // With -1, a marker of zero or below is left unchanged, though the message has already
            // been posted.
            if (target.marker > 0) {
                value = -1;
            } else {
                return;
            }
        }
        target.marker = value;
    }
}
