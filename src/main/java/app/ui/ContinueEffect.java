/*
 * A battle command whose execute posts a message about the target and, depending on mode, sets the
 * target's canContinue flag; getType reports 110.
 */
package app.ui;

public final class ContinueEffect extends Effect3 implements Command {
    public final byte mode;

    public ContinueEffect(byte mode) {
        this.mode = mode;
    }

    @Override
    public final byte getType() {
        return 110;
    }

    @Override
    public final void execute(Player player, Player target, boolean dual, boolean sure, short power,
                                  boolean special, Battle battle, ResourceDef def) {
        boolean alive;
        switch (mode) {
            case 0 -> {
                alive = true;
                battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14, battle.state.resolve(727, target), new String[]{target.getName()}));
            }
            // Mode 1 posts the same message as mode 0 but returns before the assignment, so
            // canContinue keeps whatever value it had.
            case 1 -> {
                battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14, battle.state.resolve(727, target), new String[]{target.getName()}));
                return;
            }
            case 2 -> {
                alive = false;
                battle.addMessage(Strings.format((byte) 2, ActionPhase.MESSAGE, 14, battle.state.resolve(730, target), new String[]{target.getName()}));
            }
            // Any other mode posts no message and changes nothing.
            default -> {
                return;
            }
        }
        target.canContinue = alive;
    }
}
