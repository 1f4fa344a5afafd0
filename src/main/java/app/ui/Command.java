package app.ui;

/**
 * What a move, an item or a battle instruction does: the battle runs it with the one that uses
 * it, its target, three flags, a value, the battle itself and the resource it came from.
 */
public interface Command {
    byte getType();

    void execute(Player source, Player target, boolean first, boolean second, short value, boolean third, Battle battle, ResourceDef def);
}
