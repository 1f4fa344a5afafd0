/*
 * Posts one fixed-phase battle message whose id is picked by the code byte.
 */
package app.ui;

public final class CodeActionHandler extends Instruction implements Command {
    public final byte code;

    public CodeActionHandler(final byte code) {
        this.code = code;
    }

    @Override
    public final byte getType() {
        return 16;
    }

    @Override
    public final void execute(final Player source, final Player target, final boolean first, final boolean second, final short value, final boolean third, final Battle battle, final ResourceDef resource) {
        // The message id is code + 100: code 3 gives 103, code -1 gives 99.
        battle.addMessage(Strings.message(ActionPhase.INFO, 15, this.code + 100));
    }
}
