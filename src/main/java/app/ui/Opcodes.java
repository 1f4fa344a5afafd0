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
 * opcode=ClassName.
 */
public final class Opcodes {
   public static final Map<Integer, Constructor<? extends BasePacketTask>> TABLE = new HashMap<>();

   static {
      load(new File(Config3.settings.dataFolder, "opcodes.properties"));
   }

   private Opcodes() {
   }

   public static void load(File file) {
      Properties entries = Labels.load(file);
      for (String key : entries.stringPropertyNames()) {
         try {
            register(Integer.parseInt(key.trim()), Class.forName(Opcodes.class.getPackageName() + "." + entries.getProperty(key).trim()).asSubclass(BasePacketTask.class));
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

   public static String nameOf(int opcode) {
      Constructor<? extends BasePacketTask> maker = TABLE.get(opcode);
      return maker == null ? "0x" + Integer.toHexString(opcode) : maker.getDeclaringClass().getSimpleName();
   }
}
