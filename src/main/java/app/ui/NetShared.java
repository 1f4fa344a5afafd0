package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * What the game connections share on the net thread: their log and the buffers that inflate a
 * compressed packet.
 */
public final class NetShared {
   public static final Logger log = LoggerFactory.getLogger(NetShared.class);
   public static final ByteBuffer rawBuffer = ByteBuffer.allocate(Request.BUFFER_SIZE + 4).order(ByteOrder.LITTLE_ENDIAN);
   public static final ByteBuffer inflateBuffer = ByteBuffer.allocate(1 << 20).order(ByteOrder.LITTLE_ENDIAN);

   private NetShared() {
   }
}
