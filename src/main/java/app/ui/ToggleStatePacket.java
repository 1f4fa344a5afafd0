package app.ui;

import java.nio.ByteBuffer;

public final class ToggleStatePacket extends BasePacketTask {
    public       boolean enabled;

    public ToggleStatePacket(ChannelContext channelContext, ByteBuffer buffer) {
        super(channelContext, buffer);
    }

    @Override
    public final void readPayload() {
        // Any count other than 1 means disabled.
        this.enabled = this.readCount() == 1;
    }

    @Override
    public final void apply() {
        // An enabled toggle is also handed to the main thread as a ToggleTask. Either state is
        // written to the game state directly on this thread.
        if (this.enabled) {
            Config3.mainThread.post(new ToggleTask(this));
        }
        GameState2 gameState;
        (gameState  = this.getGameState()).toggled = this.enabled;
        if (enabled) {
            gameState.syncRequired = true;
            Entity localPlayer;
            if ((localPlayer =  gameState.world.localPlayer) != null) {
                MoveController sequencer = localPlayer.sequencer;
                sequencer.nextMoveTime	 = 0L;
                sequencer.lastActionTime = 0L;
            }
        }
    }
}
