/*
 * Runs one selector thread that reads and writes framed packets for each connection's Request. run
 * calls selectLoop over and over until stop clears running. handleRead splits incoming bytes into
 * frames for handleIncoming, and handleWrite drains and refills the write buffer from
 * fillOutgoing. Both end in processChange, which releases a closed request or sets which readiness
 * its key waits for. listen registers a server channel under selectorLock, with the factory that
 * accept applies to each new socket.
 */
package app.ui;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.function.Function;

/**
 * Serves connections from one selector on a thread of the NetThreadFactory. Readiness of a key
 * reads or writes its Request; a listening channel's attachment makes the Request of an accepted
 * socket.
 */
public abstract class NetworkWorker implements Runnable {
   public static final NetThreadFactory threads = new NetThreadFactory();
   public final String name;
   public final Selector selector;
   /**
    * listen holds this lock while it wakes and registers, and run passes through it before each
    * pass, so a new select cannot block that register.
    */
   public final Object selectorLock = new Object();
   public final long timeout;
   /**
    * It is volatile so that a stop called on another thread is seen by the loop in run.
    */
   public volatile boolean running = true;
   public Thread thread;

   public NetworkWorker(String name, Config4 config) {
      this.name = name;
      this.timeout = config.timeout;
      try {
         this.selector = Selector.open();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   public abstract void selectLoop();

   public abstract void enqueue(Request request);

   public final void start() {
      thread = threads.newThread(this);
      thread.start();
   }

   @Override
   public final void run() {
      while (running) {
         // A thread registering a channel holds the lock while it wakes the selector.
         synchronized (selectorLock) {
         }
         // A throwable from one pass is logged and the loop carries on, so only stop ends the
         // thread.
         try {
            selectLoop();
         } catch (Throwable thrown) {
            NioSelectorThread.log.error(name, thrown);
         }
      }
   }

   public final void stop() {
      running = false;
      // Wakes a select that is blocked, so the loop can see the cleared flag.
      selector.wakeup();
   }

   /**
    * Applies what changed on a request: a closed one is released, an open one reads, and writes
    * while it has something to write.
    */
   public final void processChange(Request request) {
      if (request.closed) {
         // The released check keeps release and onDisconnect from running a second time once it is
         // set.
         if (!request.released) {
            request.release();
            request.onDisconnect();
         }
         return;
      }
      SelectionKey key = request.selectionKey;
      if (key != null && key.isValid()) {
         // Write interest is asked for only while bytes wait, because an idle socket is almost
         // always writable and would keep waking the selector.
         boolean writing = request.writeBuffer.hasRemaining() || request.hasPendingWrites();
         key.interestOps(writing ? SelectionKey.OP_READ | SelectionKey.OP_WRITE : SelectionKey.OP_READ);
      }
   }

   public final void handleRead(SelectionKey key) {
      Request request = (Request) key.attachment();
      ByteBuffer in = request.readBuffer;
      try {
         if (request.channel.read(in) < 0) {
            request.closed = true;
         }
      } catch (IOException e) {
         request.closed = true;
      }
      in.flip();
      while (!request.closed && in.remaining() >= 2) {
         // The two-byte length counts its own header: a length of 10 gives an 8-byte frame and
         // moves on 10 bytes.
         int length = in.getShort(in.position()) & 0xFFFF;
         if (length < 3) {
            request.closed = true;
            break;
         }
         // A partial frame stays in the buffer, and compact moves it to the front for the next
         // read.
         if (in.remaining() < length) {
            break;
         }
         ByteBuffer frame = in.slice(in.position() + 2, length - 2).order(ByteOrder.LITTLE_ENDIAN);
         in.position(in.position() + length);
         if (!request.handleIncoming(frame)) {
            request.closed = true;
         }
      }
      in.compact();
      processChange(request);
   }

   public final void handleWrite(SelectionKey key) {
      Request request = (Request) key.attachment();
      ByteBuffer out = request.writeBuffer;
      try {
         while (!request.closed) {
            if (!out.hasRemaining()) {
               out.clear();
               if (!request.fillOutgoing(out)) {
                  // An empty limit leaves nothing to write, so processChange drops the write
                  // interest.
                  out.limit(0);
                  request.onIdle();
                  break;
               }
            }
            request.channel.write(out);
            // After a partial write it returns without calling processChange, so the key keeps
            // waiting to write.
            if (out.hasRemaining()) {
               return;
            }
         }
      } catch (IOException e) {
         request.closed = true;
      }
      processChange(request);
   }

   @SuppressWarnings("unchecked")
   public final void accept(SelectionKey key) {
      try {
         // A non-blocking accept returns null when no connection is pending.
         SocketChannel socket = ((ServerSocketChannel) key.channel()).accept();
         if (socket != null) {
            socket.configureBlocking(false);
            ((Function<SocketChannel, Request>) key.attachment()).apply(socket);
         }
      } catch (IOException e) {
         NioSelectorThread.log.warn("accept failed", e);
      }
   }

   /**
    * Listens on the channel; each accepted socket becomes the Request that factory makes.
    */
   public final void listen(ServerSocketChannel server, Function<SocketChannel, Request> factory) throws IOException {
      server.configureBlocking(false);
      synchronized (selectorLock) {
         selector.wakeup();
         server.register(selector, SelectionKey.OP_ACCEPT, factory);
      }
   }
}
