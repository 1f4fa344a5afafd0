package app.ui;

import com.badlogic.gdx.jnigen.runtime.CHandler;

/**
 * A block of native memory. A managed block that this object allocated is counted by
 * NativeReleaser and freed when its last user is collected or closed.
 */
public abstract class Resource {
   public final long address;
   public final long size;
   public final boolean managed;
   public boolean closed;

   public Resource(long address, boolean managed) {
      this.address = address;
      this.size = 0L;
      this.managed = managed;
   }

   public Resource(int size, boolean managed, boolean trace) {
      this.address = CHandler.calloc(1, size);
      this.size = size;
      this.managed = managed;
      if (managed) {
         NativeReleaser.retain(this);
      }
   }

   public final long getSize() {
      return size;
   }

   /**
    * Frees the memory now; a block that NativeReleaser counts is freed by it instead.
    */
   public synchronized void close() {
      if (closed) {
         return;
      }
      closed = true;
      if (managed && size > 0L) {
         NativeReleaser.release(address);
      } else {
         CHandler.free(address);
      }
   }
}
