package app.ui;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The dispatch table of the game's incoming packets: each task class under its opcode. The
 * opcodes are the client's data: opcodes.properties in the data folder lists them as
 * opcode=ClassName. An outgoing packet class listed there, one whose id the tree does not give,
 * is sent under that opcode.
 */
public final class Opcodes {
   public static final Map<Integer, Constructor<? extends BasePacketTask>> TABLE = new HashMap<>();
   public static final Map<Class<? extends BasePacket>, Integer> OUTGOING = new HashMap<>();

   static {
      load(new File(Config3.settings.dataFolder, "opcodes.properties"));
   }

   private Opcodes() {
   }

   public static void load(File file) {
      Properties entries = Labels.load(file);
      for (String key : entries.stringPropertyNames()) {
         try {
            int opcode = Integer.parseInt(key.trim());
            Class<?> type = Class.forName(Opcodes.class.getPackageName() + "." + entries.getProperty(key).trim());
            if (BasePacket.class.isAssignableFrom(type)) {
               OUTGOING.put(type.asSubclass(BasePacket.class), opcode);
            } else {
               register(opcode, type.asSubclass(BasePacketTask.class));
            }
         } catch (ReflectiveOperationException | RuntimeException e) {
            NetShared.log.warn("Bad opcode entry " + key + " in " + file, e);
         }
      }
   }

   public static void register(int opcode, Class<? extends BasePacketTask> type) throws NoSuchMethodException {
      TABLE.put(opcode, type.getConstructor(ChannelContext.class, ByteBuffer.class));
   }

   /**
    * The task registered under opcode for this packet, or null for an opcode not in the table.
    */
   public static BasePacketTask create(int opcode, ChannelContext context, ByteBuffer buffer) {
      Constructor<? extends BasePacketTask> maker = TABLE.get(opcode);
      if (maker == null) {
         return null;
      }
      try {
         return maker.newInstance(context, buffer);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * The opcode of an outgoing packet class from the table, or -1 when the table has none for it.
    */
   public static int idOf(Class<? extends BasePacket> type) {
      return OUTGOING.getOrDefault(type, -1);
   }

   public static String nameOf(int opcode) {
      Constructor<? extends BasePacketTask> maker = TABLE.get(opcode);
      return maker == null ? "0x" + Integer.toHexString(opcode) : maker.getDeclaringClass().getSimpleName();
   }
}
