package app.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One socket served by a NetworkWorker. Frames start with their length as a little-endian short
 * that counts itself; the worker hands each whole frame, less that length, to handleIncoming and
 * asks fillOutgoing for the next frame to write.
 */
public abstract class Request {
   public static final AtomicInteger ids = new AtomicInteger();
   public static final int BUFFER_SIZE = 65536;
   public final int id = ids.incrementAndGet();
   public final SocketChannel channel;
   public final NetworkWorker worker;
   public final Object lock = new Object();
   public final ByteBuffer readBuffer = ByteBuffer.allocate(BUFFER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
   public final ByteBuffer writeBuffer = ByteBuffer.allocate(BUFFER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
   public SelectionKey selectionKey;
   public volatile boolean closed = false;
   public boolean released = false;

   public Request(SocketChannel channel, NetworkWorker worker) {
      this.channel = channel;
      this.worker = worker;
      writeBuffer.limit(0);
   }

   public abstract boolean handleIncoming(ByteBuffer frame);

   public abstract boolean fillOutgoing(ByteBuffer buffer);

   public abstract boolean hasPendingWrites();

   public void onDisconnect() {
   }

   public void onIdle() {
   }

   /**
    * Asks the worker to write what is queued.
    */
   public final void requestWrite() {
      worker.enqueue(this);
      worker.selector.wakeup();
   }

   /**
    * Closes the connection; the worker releases the socket and calls onDisconnect.
    */
   public final void close() {
      synchronized (lock) {
         if (closed) {
            return;
         }
         closed = true;
      }
      requestWrite();
   }

   /**
    * Frees the socket once.
    */
   public final void release() {
      if (released) {
         return;
      }
      released = true;
      if (selectionKey != null) {
         selectionKey.cancel();
      }
      try {
         channel.close();
      } catch (IOException e) {
         // Closing a broken socket has nothing left to report.
      }
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "#" + id;
   }
}
