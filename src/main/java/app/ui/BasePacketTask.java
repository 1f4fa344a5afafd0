package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An incoming packet: readPayload reads its fields from the buffer on the net thread, then the
 * task is posted to the client's loop, where apply acts on them.
 */
public abstract class BasePacketTask implements Runnable {
   public static final Logger log = LoggerFactory.getLogger(BasePacketTask.class);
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

   /**
    * A count or number written seven bits a byte, low bits first; a set top bit means more follow.
    */
   public final int readVarInt() {
      int value = 0;
      for (int shift = 0;; shift += 7) {
         byte b = buffer.get();
         value |= (b & 0x7f) << shift;
         if (b >= 0) {
            return value;
         }
      }
   }

   /**
    * A value with its type and kind: kinds 5 and 18 carry a text, 28 nothing, 9, 10 and 17 an int,
    * any other a counted list of shorts; a kind with its top bit set has an amount byte after it.
    */
   public final TypedValue readValue() {
      byte type = buffer.get();
      byte kind = buffer.get();
      byte amount = 0;
      if ((kind & 0x80) != 0) {
         kind &= 0x7f;
         amount = buffer.get();
      }
      TypedValue value;
      if (kind == 5 || kind == 18) {
         value = new TypedValue(type, kind, readString());
      } else if (kind == 28) {
         value = new TypedValue(type, kind);
      } else if (kind == 9 || kind == 10 || kind == 17) {
         value = new TypedValue(type, kind, buffer.getInt());
      } else {
         int count = readVarInt();
         if (count < 0 || count > buffer.remaining() / 2) {
            throw new java.nio.BufferUnderflowException();
         }
         short[] values = new short[count];
         for (int i = 0; i < count; ++i) {
            values[i] = buffer.getShort();
         }
         value = new TypedValue(type, kind, values);
      }
      value.amount = amount;
      return value;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "(" + opcode + ")";
   }
}
