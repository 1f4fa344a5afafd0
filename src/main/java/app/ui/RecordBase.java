package app.ui;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * A record of a data file that reads its fields from a buffer.
 */
public abstract class RecordBase implements Serializable {
   private static final long serialVersionUID = 1L;

   public abstract void readFrom(ByteBuffer buf);
}
