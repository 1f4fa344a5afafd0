/*
 * A battle command of type 0x66 that, when executed, adds one formatted message naming the source
 * player to the battle, ignoring its other arguments.
 */
package app.ui;

public final class ChatHandler extends Effect3 implements Command {
    @Override
    public final byte getType() {
        return 0x66;
    }

    @Override
    public final void execute(Player receiver, Player source, boolean flag, boolean criticalHit, short hits, boolean flag4, Battle battle, ResourceDef resource) {
        battle.addMessage(Strings.format(200531, new String[]{source.getName(), Strings.get(210023)}));
    }
}
