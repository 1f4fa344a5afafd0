/*
 * Battle command with type code 95 whose execute adds one formatted message about the target,
 * chosen by extra. An extra of 0 resolves string 1140 and 1 resolves string 1143, each against the
 * target. Any other value adds no message.
 */
package app.ui;

public final class TextPacketSender extends Effect3 implements Command {

    public final byte extra;

    public TextPacketSender(final byte extra) {
        this.extra = extra;
    }

    @Override
    public byte getType() {
        // 95 is the code this command reports through getType.
        return 95;
    }

    @Override
    public void execute(Player caster, Player target, boolean visible0, boolean active, short index, boolean visible2, Battle context, ResourceDef resource) {
        final String msg;

        switch (extra) {
            case 0:
                // Both cases pass the same arguments apart from the resolved key: byte 2,
                // ActionPhase.DEFAULT, 14, the resolved text, and the target's name.
                msg = Strings.format((byte) 2,
                        ActionPhase.DEFAULT,
                        14,
                        context.state.resolve(1140, target),
                        target.getName()
                );

                break;

            case 1:
                msg = Strings.format(
                        (byte) 2,
                        ActionPhase.DEFAULT,
                        14,
                        context.state.resolve(1143, target),
                        target.getName()
                );

                break;

            default:

                // Returning here skips addMessage, so unknown extra values have no effect.
                return;
        }

        context.addMessage(msg);
    }
}
