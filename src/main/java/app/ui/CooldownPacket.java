/*
 * Network task that reads a cooldown duration in seconds and turns it into an absolute expiry time
 * on the game state.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CooldownPacket extends BasePacketTask {
     public CooldownPacket(ChannelContext channel, ByteBuffer body) {
          super(channel, body);
     }

     @Override
     public final void readPayload() {
          this.durationSeconds = this.buffer.getInt();
     }

     @Override
     public final void apply() {
          // The expiry is the current time in whole epoch seconds plus the duration. For example,
          // a current time of 1000 and a duration of 30 give 1030.
          this.getGameState().cooldown.expiresAt = (int)(System.currentTimeMillis() / 1000L) + this.durationSeconds;
     }

     public int durationSeconds;
}
