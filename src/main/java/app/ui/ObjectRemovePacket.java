/*
 * Inbound packet that reads an object id and a value. When a level is loaded it removes that
 * object's entity and any player panel kept for the same id, then stores the value as the level
 * setting and refreshes the game state.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ObjectRemovePacket extends BasePacketTask {
    public int objectId;
    public int value;

    public ObjectRemovePacket(ChannelContext context, ByteBuffer buffer) {
        super(context, buffer);
    }

    @Override
    public final void apply() {
        if (this.getGameState().level != null) {
            // The cast relies on the game state being a LevelSession whenever its level is set.
            LevelSession session = (LevelSession) this.getGameState();
            int id = this.objectId;
            session.level.entities.remove(id);
            LinkStatusPanel linkStatus;
            PlayerPanel panel;
            if ((panel = (linkStatus = session.ui.panelSet.linkStatus).playerPanels.get(id)) != null) {
                linkStatus.playerPanels.remove(Integer.valueOf(id));
                linkStatus.removePanel(panel);
            }

            this.getGameState().level.setting = this.value;
            this.getGameState().refresh();
        }
    }

    @Override
    public final void readPayload() {
        // Reads in order: the object id, then the value.
        this.objectId = this.buffer.getInt();
        this.value = this.buffer.getInt();
    }
}
