/*
 * Battle command that, only when the status table gives the owner's kind mode 1, adds a message
 * naming the target and a level-based string to the battle; getType always reports -6.
 */
package app.ui;

public final class ActionNotice extends Effect3 implements Command {

    public final StatusKind owner;
    public final short level;

    public ActionNotice(StatusKind owner, short level) {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public final byte getType() {
        return (byte) -6;
    }

    @Override
    public final void execute(Player player, Player target, boolean isEnemy, boolean hit, short damage, boolean critical, Battle battle, ResourceDef def) {
        if (StatusTables.modeByKind[owner.ordinalValue] == 1) {
            String targetName = target.getName();
            // The string key is level plus 210000, so level 3 reads key 210003.
            String typeName = Strings.get(level + 210000);
            String msg = Strings.format(5042, new String[] {targetName, typeName});
            battle.addMessage(msg);
        }
    }
}
