/*
 * Runs an encrypted, framed packet exchange over a selector-driven socket channel. The side built
 * with the peer's public key is the initiator: it registers, then queues a hello. The side built
 * with a signing key answers that hello. handleIncoming picks a handler from the first byte, the
 * role and whether a hello was seen. enqueuePacket and fillOutgoing share one lock around
 * sendQueue, so packets leave in the order they were queued. The crypto field must be set before
 * either checksum method is called, because both read it without a null check.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SocketChannel;
import java.security.KeyPair;
import java.security.PublicKey;
import java.util.ArrayDeque;

import javax.crypto.ShortBufferException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EncryptedConnection extends Request {
   public static final Logger LOGGER = LoggerFactory.getLogger(EncryptedConnection.class);
   public CryptoContext crypto;
   public final boolean initiator;
   public PublicKey remoteKey = null;
   public KeyPair signingKey = null;
   public boolean flushRequested = false;
   public boolean helloReceived = false;
   public ArrayDeque sendQueue = new ArrayDeque();

   public EncryptedConnection(SocketChannel channel, NetworkWorker worker, PublicKey key) {
      super(channel, worker);
      this.initiator = true;
      this.remoteKey = key;
   }

   /**
    * The accepting side, which answers the hello with an offer signed by its long-lived key.
    */
   public EncryptedConnection(SocketChannel channel, NetworkWorker worker, KeyPair signingKey) {
      super(channel, worker);
      this.initiator = false;
      this.signingKey = signingKey;
   }

   public final void registerWithSelector() {
      try {
         NetworkWorker worker = this.worker;
         SelectableChannel channel = this.channel;
         synchronized (worker.selectorLock) {
            // register can block while another thread is inside select, so the selector is woken
            // first, under selectorLock.
            worker.selector.wakeup();
            // Interest set 1 is OP_READ, and the connection itself is the attachment that select
            // hands back.
            this.selectionKey = channel.register(worker.selector, 1, this);
         }
         if (this.initiator) {
            // Only the initiator opens the exchange, and it does so once the channel has a
            // selection key.
            this.enqueuePacket(new HelloPacket());
         }
      } catch (Throwable thrown) {
         // Checked channel exceptions such as ClosedChannelException pass through unchanged as the
         // thrown object.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean handleIncoming(ByteBuffer buffer) {
      byte type = buffer.get();
      LoggingRunnableTask handler = null;
      if (type != 0) {
         if (type != 1) {
            if (type == 2 && !this.initiator && this.helloReceived) {
               handler = new AckHandler(type);
            }
         } else if (this.initiator) {
            handler = new ResponseHandler(type);
         }
      } else {
         if (!this.initiator && !this.helloReceived) {
            handler = new ServerHelloHandler(type);
         }

         // The flag is set for every hello, even one that is rejected. A second hello on the
         // accepting side therefore finds it already true.
         this.helloReceived = true;
      }

      if (handler == null) {
         return false;
      } else {
         handler.buffer = buffer;
         handler.connection = this;
         // When canRun is false the packet still counts as handled, but it is not run here.
         if (handler.canRun()) {
            handler.run();
         }

         return true;
      }
   }

   @Override
   public boolean fillOutgoing(ByteBuffer buffer) {
      synchronized(this.lock) {
         PayloadReader packet = (PayloadReader)this.sendQueue.pollFirst();
         if (packet == null) {
            return false;
         } else {
            // the leading length is written once the payload size is known
            buffer.putShort((short)0);
            buffer.put((byte)packet.type);
            packet.readPayload(buffer);
            buffer.flip();
            // After flip the position is 0, so this overwrites the placeholder. The value counts
            // the header too: a 5-byte payload gives a limit of 8.
            buffer.putShort((short)buffer.limit());
            buffer.position(0);
            if (this.flushRequested) {
               this.flush();
            }

            return true;
         }
      }
   }

   /**
    * Needs an array-backed buffer. The MAC is checked over all remaining bytes, including its own
    * trailing bytes. Only the part before the MAC is decrypted in place, and then the limit drops
    * to hide the MAC. For example, 40 bytes with an 8-byte MAC yield 32 plaintext bytes.
    */
   public final boolean verifyAndStripChecksum(ByteBuffer buffer) {
      CryptoContext crypto = this.crypto;
      int length = buffer.remaining();
      int arrayOffset = buffer.arrayOffset();
      int position = buffer.position();
      byte[] bytes = buffer.array();
      int offset = arrayOffset + position;
      if (crypto.mac.verify(bytes, offset, length)) {
         try {
            crypto.decryptor.update(bytes, offset, length - crypto.mac.length(), bytes, offset);
            buffer.limit(buffer.limit() - crypto.mac.length());
            return true;
         } catch (ShortBufferException e) {
            CryptoContext.LOG.error("", e);
         }
      }

      LOGGER.warn("Wrong checksum: " + this);
      return false;
   }

   /**
    * Encryption runs first, so the checksum covers ciphertext; this matches the
    * verify-then-decrypt order on the receiving side. With 32 bytes and an 8-byte checksum, 40 is
    * returned.
    */
   public final int encryptAndAppendChecksum(ByteBuffer buffer) {
      CryptoContext crypto = this.crypto;
      int length = buffer.limit() - buffer.position();
      int arrayOffset = buffer.arrayOffset();
      int position = buffer.position();
      byte[] bytes = buffer.array();
      int offset = arrayOffset + position;

      try {
         crypto.encryptor.update(bytes, offset, length, bytes, offset);
      } catch (ShortBufferException e) {
         CryptoContext.LOG.error("", e);
      }

      crypto.checksum.update(bytes, offset, length);
      length += crypto.checksum.length();
      // The reset comes after this packet's checksum, so the new state takes effect from the next
      // packet.
      if (crypto.needsReset) {
         crypto.reset();
         crypto.needsReset = false;
      }

      return length;
   }

   public final void enqueuePacket(PayloadReader packet) {
      synchronized(this.lock) {
         // Packets offered after close are dropped without any error.
         if (!this.closed) {
            this.sendQueue.addLast(packet);
            this.requestWrite();
         }
      }
   }

   public abstract void flush();

   @Override
   public void onDisconnect() {
      this.release();
   }

   // rethrows checked channel exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
