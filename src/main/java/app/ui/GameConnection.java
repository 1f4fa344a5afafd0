/*
 * Runs one client channel in two protocol phases, tracked by state. While state is 1, reads,
 * writes and pending-write checks go to the base ChannelContext. flush() switches to state 2,
 * queues a handshake and schedules keep-alives. In state 2, incoming buffers are checksum-checked,
 * inflated if flagged, turned into a packet task by opcode and posted to Core.loop. Outgoing
 * packets are queued by enqueue() and written one per fillOutgoing() call, under the shared lock.
 * onDisconnect() cancels any keep-alive and ends the inflater. It then notifies the listener or
 * removes the connection from the pool, depending on the phase.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GameConnection extends ChannelContext {

    static {
        LoggerFactory.getLogger(GameConnection.class);
    }

    public final GameState2 pool;
    public final ConnectionListener listener;
    /**
     * FIFO of BasePacket objects: enqueue adds at the tail and fillOutgoing takes from the head.
     */
    public final ArrayDeque outgoing = new ArrayDeque<>();
    /**
     * nowrap mode expects raw deflate data with no zlib header. Released in onDisconnect.
     */
    public final Inflater inflater = new Inflater(true);
    /**
     * 1 while the base class handles traffic; flush() sets it to 2. handleIncoming maps it through
     * ProtocolStates.index to pick the opcode table.
     */
    public int state = 1;
    /**
     * Null before flush(), when the executor rejects the schedule, and after cancellation.
     */
    public ScheduledFuture keepAliveTask; // sendKeepAlive

    public GameConnection(SocketChannel channel, NetworkWorker transport, GameState2 pool, ConnectionListener listener) {
        super(channel, transport, ConnectionDefaults.create(), pool);
        this.pool = pool;
        this.listener = listener;
        crypto = new CryptoContext((byte)2);
        registerWithSelector();
    }

    @Override
    public boolean handleIncoming(ByteBuffer buffer) {
        if (state == 1) {
            return super.handleIncoming(buffer);
        }
        // In state 2 every buffer must pass the checksum first; a failure closes the connection
        // and returns false.
        if (!verifyAndStripChecksum(buffer)) {
            close();
            return false;
        }
        Logger log = NetShared.log;
        // The header is two bytes: an unsigned opcode from 0 to 255, and a compression flag that
        // counts as set only when it equals 1.
        final int opcode = buffer.get() & 255;
        final boolean compressed = buffer.get() == 1;
        if (compressed) {
            final ByteBuffer rawBuffer = NetShared.rawBuffer;
            rawBuffer.clear();
            // Copies the rest of the packet, from the current position, into the shared raw buffer
            // so the trailing int can be appended.
            rawBuffer.put(buffer);
            // trailing padding after the raw deflate data
            rawBuffer.putInt(-65536);
            inflater.setInput(rawBuffer.array(), 0, rawBuffer.position());
            try {
                ByteBuffer inflateBuffer = NetShared.inflateBuffer;
                // One inflate call fills at most the capacity of the shared inflate buffer. Limit
                // and position then frame exactly the inflated bytes, and that buffer replaces the
                // incoming one.
                int inflated = inflater.inflate(inflateBuffer.array());
                inflateBuffer.limit(inflated);
                inflateBuffer.position(0);
                buffer = inflateBuffer;
            } catch (DataFormatException e) {
                e.printStackTrace();
                // A malformed compressed packet closes the connection, as the inflater state is lost.
                close();
                return false;
            }
        }
        BasePacketTask action = null;
        // Only protocol indices 1 and 2 create tasks. Opcode 0 gives a BufferedStream in both,
        // opcode 1 an AuthPacket under index 1, and opcode 2 a SessionPacket under index 2. Other
        // opcodes under indices 0, 1 and 2 are logged with a hex dump and dropped, and other
        // indices are dropped without a log.
        switch (ProtocolStates.index(state)) {
            case 1: {
                switch (opcode) {
                    case 0:
                        action = new BufferedStream(this, buffer);
                        break;
                    case 1:
                        action = new AuthPacket(this, buffer);
                        break;
                    default:
                        NetShared.log.warn(String.format("0x%02X, %s %n%s", opcode, StateNames.nameOf(state), MathUtil.hexDump(buffer)));
                        break;
                }
                break;
            }
            case 2: {
                switch (opcode) {
                    case 0:
                        action = new BufferedStream(this, buffer);
                        break;
                    case 2:
                        action = new SessionPacket(this, buffer);
                        break;
                    default:
                        NetShared.log.warn(String.format("0x%02X, %s %n%s", opcode, StateNames.nameOf(state), MathUtil.hexDump(buffer)));
                        break;
                }
                break;
            }
            case 0:
                NetShared.log.warn(String.format("0x%02X, %s %n%s", opcode, StateNames.nameOf(state), MathUtil.hexDump(buffer)));
                break;
            default:
                break;
        }
        if (action != null) {
            // The opcode is stored on the task before isValid() runs.
            action.opcode = opcode;
        }
        if (action != null && action.isValid()) {
            // A failure in readPayload() is logged, and the action is not posted to the dispatcher.
            try {
                action.readPayload();
            }
            catch (Throwable error) {
                BasePacketTask.log.warn(action.toString(), error);
                return true;
            }
            // Only valid tasks whose payload parsed are handed to Core.loop. The method returns
            // true in every path except the checksum and inflate failures.
            Core.loop.post(action);
        }
        return true;
    }

    @Override
    public boolean fillOutgoing(ByteBuffer buffer) {
        // lock is shared with enqueue, so polling and adding to outgoing never interleave.
        synchronized (lock) {
            if (state == 1) {
                return super.fillOutgoing(buffer);
            }
            // Writes one queued packet per call; an empty queue returns false.
            final BasePacket header = (BasePacket) outgoing.pollFirst();
            if (null == header) {
                return false;
            }

            buffer.putShort((short) 0); // length slot, filled in below
            buffer.put((byte) header.opcode);

            header.write(this, buffer);

            // After flip() the position is 0 again, so this putShort rewrites the length slot and
            // leaves the position at 2. The checksum call's return plus 2 becomes the frame
            // length, written at offset 0, and the buffer is limited to that frame; e.g. a return
            // of 10 gives a 12-byte frame.
            buffer.flip();
            buffer.putShort((short) 0);

            short length = (short) (encryptAndAppendChecksum(buffer) + 2);
            buffer.putShort(0, length);
            buffer.position(0).limit(length);
            return true;
        }
    }

    @Override
    public boolean hasPendingWrites() {
        if (state == 1) {
            // Before flush() only the base sendQueue counts; afterwards only outgoing.
            return !sendQueue.isEmpty();
        }
        return !outgoing.isEmpty();
    }

    @Override
    public void onDisconnect() {
        if (keepAliveTask != null) {
            // The task is cancelled without interrupting a run in progress. Nulling it stops
            // sendKeepAlive from cancelling it again.
            keepAliveTask.cancel(false);
            keepAliveTask = null;
        }
        // The inflater is ended on every disconnect, so it cannot inflate again afterwards.
        inflater.end();
        // A connection still in state 1 is reported to the listener; after flush() it is removed
        // from the pool instead.
        if (state == 1) {
            listener.onClosed(this);
            return;
        }
        pool.remove(this);
    }

    @Override
    public void onIdle() {
    }

    public void enqueue(final BasePacket message) {
        synchronized (lock) {
            // Messages arriving after close are dropped. Otherwise the message is appended and a
            // write is requested, which later drains through fillOutgoing.
            if (closed) {
                return;
            }
            outgoing.addLast(message);
            requestWrite();
        }
    }

    @Override
    public void flush() {
        // Nulling sendQueue is safe because state 2 makes hasPendingWrites and fillOutgoing stop
        // reading it. The handshake is the first packet queued.
        sendQueue = null;
        // After this, fillOutgoing and hasPendingWrites use outgoing, so the handshake is the
        // first packet written in state 2.
        state = 2;
        enqueue(new HandshakePacket());
        TaskExecutor scheduler = TaskExecutor.instance;
        Runnable task = this::sendKeepAlive;
        ScheduledFuture future;
        try {
            // The first keep-alive runs after 15 seconds, then every 60 seconds. If the executor
            // rejects the task, keepAliveTask stays null and no keep-alives are sent.
            future = scheduler.executor.scheduleAtFixedRate(task, 15000L, 60000L, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            future = null;
        }
        keepAliveTask = future;
    }

    public void sendKeepAlive() {
        // Once the connection is closed, the next scheduled run cancels its own schedule.
        if (closed) {
            if (keepAliveTask != null) {
                keepAliveTask.cancel(false);
                keepAliveTask = null;
            }
            return;
        }
        // Keep-alives are queued only after the connection has left state 1.
        if (state != 1) {
            enqueue(new KeepAlivePacket());
            System.currentTimeMillis();
        }
    }

}
