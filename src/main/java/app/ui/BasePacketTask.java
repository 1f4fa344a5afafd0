package app.ui;

import java.nio.ByteBuffer;

/**
 * An incoming packet: readPayload reads its fields from the buffer on the net thread, then the
 * task is posted to the client's loop, where apply acts on them.
 */
public abstract class BasePacketTask implements Runnable {
   public static final Logger2 log = LoggerFactory.getLogger(BasePacketTask.class);
   public final ChannelContext context;
   public final ByteBuffer buffer;
   public int opcode;

   public BasePacketTask(ChannelContext context, ByteBuffer buffer) {
      this.context = context;
      this.buffer = buffer;
   }

   public boolean isValid() {
      return buffer != null;
   }

   public void readPayload() {
   }

   public void apply() {
   }

   @Override
   public final void run() {
      try {
         apply();
      } catch (Throwable thrown) {
         log.warn(toString(), thrown);
      }
   }

   /**
    * The game state of the session that the packet came in on.
    */
   public final GameState2 getGameState() {
      return context.session;
   }

   public final String readString() {
      return StringCodec.readString(buffer);
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "(" + opcode + ")";
   }
}
