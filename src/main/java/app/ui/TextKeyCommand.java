/*
 * Command of type 0x50 that adds a battle message built from a text key shifted by keyOffset and
 * filled with the target player's name twice.
 */
package app.ui;

public final class TextKeyCommand extends Effect3 implements Command {
    public final byte keyOffset;

    public TextKeyCommand(final byte keyOffset) {
        this.keyOffset = keyOffset;
    }

    @Override
    public final byte getType() {
        return 0x50;
    }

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
        final int baseKey = 205353;
        final byte[] keyOffsets = new byte[] {15, 19};

        // Because keyOffset is a signed byte, the key spans 205353 − 128 = 205225 to 205353 + 127
        // = 205480; for example, an offset of 3 gives 205356.
        final String message = Strings.format(baseKey + keyOffset, keyOffsets, new String[] {targetUser.getName(), targetUser.getName()});
        battle.addMessage(message);
    }
}
