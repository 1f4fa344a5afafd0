/*
 * Runs one of three battle-log actions picked by the mode byte given at construction. Each call to
 * execute reads mode and then either posts a message and adds the PROTECTED state entry, posts a
 * message and removes that entry, or posts a formatted message naming the target player. Any other
 * mode does nothing.
 */
package app.ui;

public final class ActionHandler extends Instruction implements Command {
    public final byte mode;

    public ActionHandler(final byte mode) {
        this.mode = mode;
    }

    @Override
    public final byte getType() {
        return 111;
    }

    @Override
    public final void execute(final Player source, final Player target, final boolean first, final boolean second, final short value, final boolean third, final Battle battle, final ResourceDef resource) {
        // Only modes 0, 1 and 2 have cases, so any other mode adds no message and leaves the state
        // unchanged.
        switch (this.mode) {
            case 0: {
                battle.addMessage(Strings.message(ActionPhase.INFO, 15, 180));
                // Stores a new entry with value 5 under the PROTECTED key; mode 1 removes whatever
                // is stored under that same key.
                battle.state.entries.put(StateKey.PROTECTED, new StateEntry(StateKey.PROTECTED, (byte) 5));
                break;
            }
            case 1: {
                battle.addMessage(Strings.message(ActionPhase.INFO, 15, 181));
                battle.state.entries.remove(StateKey.PROTECTED);
                break;
            }
            case 2: {
                final ActionPhase phase = ActionPhase.INFO;
                // The text id comes from the battle state for text 727 and this target, so the
                // message can differ from target to target.
                final int textId = battle.state.resolve(727, target);
                final String[] array = new String[1];
                final String name = target.getName();
                array[0] = name;
                battle.addMessage(Strings.format((byte) 2, phase, 14, textId, array));
                break;
            }
        }
    }

    @Override
    public final boolean isDeferred() {
        // Only mode 2, the message that names the target, reports itself as deferred.
        return this.mode == 2;
    }
}
