/*
 * Battle command with type code -21 that applies its stored bytes to the target player. It then
 * schedules that player's data update, refreshes the target's viewer when a session connection
 * exists, and adds a battle message formatted from the caster's and target's names.
 */
package app.ui;

public final class ChatMessageSender extends Effect3 implements Command {

    public final byte[] data;

    public ChatMessageSender(final byte[] data) {
        this.data = data;
    }

    @Override
    public byte getType() {
        return -21;
    }

    @Override
    public void execute(Player caster, Player target, boolean visible0, boolean active, short index, boolean visible2, Battle context, ResourceDef resource) {
        target.applyPayload(data);
        target.dataSetter.scheduleUpdate();

        // The viewer refresh is skipped when there is no connection, so offline play still applies
        // the data.
        if (Game.session.connection != null) {
            Game.session.connection.viewers.viewerOf(target).refresh();
        }

        context.addMessage(
                Strings.formatCode(16807028,
                        caster.getName(true),
                        target.getName(true)
                )
        );
    }
}
