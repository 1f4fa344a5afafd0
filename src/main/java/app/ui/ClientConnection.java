/*
 * Drives a two-phase client connection over an encrypted socket. While protocolState is 1,
 * reading, writing and pending checks go to the superclass, and onIdle tells the listener the
 * connection is ready. flush() ends that phase: it drops outQueue, sets state 2 and, for a
 * CONNECTED session, queues a LoginRequest. After that, each incoming frame is checksum-checked,
 * its first byte is taken as a packet id, and a packet task is picked by state; if the task
 * parses, it runs onFinish and goes to Engine.scheduler. Outgoing packets are queued under lock by
 * enqueue and written one per fillOutgoing call.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import org.slf4j.Logger;

public final class ClientConnection extends EncryptedConnection {
    /**
     * Holds OutgoingPacket objects for every phase after the handshake; enqueue and fillOutgoing
     * touch it only while holding lock.
     */
    public final ArrayDeque outgoingQueue = new ArrayDeque();
    public final ConnectionListener listener;
    public final ServerSession server;
    /**
     * 1 is the handshake phase handled by the superclass; flush sets 2, and ProtocolStates.index
     * maps the value to a dispatch case.
     */
    public int protocolState = 1;

    public ClientConnection(SocketChannel socketChannel, NetworkWorker networkWorker, ServerSession session, ConnectionListener connectionListener) {
        super(socketChannel, networkWorker, ConnectionDefaults.create());
        this.crypto = new PacketCipher((byte) 16);
        this.server = session;
        // The listener is assigned after initialize(), so it is still null while initialize()
        // runs.
        this.initialize();
        this.listener = connectionListener;
    }

    @Override
    public final boolean handleIncoming(ByteBuffer byteBuffer) {
        IOTask task;
        if (this.protocolState == 1) {
            return super.handleIncoming(byteBuffer);
        }
        // A bad checksum reports BAD_CHECKSUM to the session and closes the connection before any
        // packet id is read.
        if (!verifyAndStripChecksum(byteBuffer)) {
            this.server.fail(ErrorCode.BAD_CHECKSUM, 0);
            close();
            return false;
        }
        task = null;
        Logger logger = HexDumpLogger.LOG;
        int i = this.protocolState;
        // The id is read unsigned, so byte 0xFF gives 255 rather than -1, and the buffer is left
        // at the payload.
        int packetId = byteBuffer.get() & 255;
        // Each case accepts its own set of ids: case 0 only hex-dumps, and unknown ids in the
        // other cases are dumped with no task made.
        switch (ProtocolStates.index(i)) {
            case 0:
                HexDumpLogger.logHexDump(i, packetId, byteBuffer);
                break;
            case 1:
                if (packetId == 1) {
                    task = new StatusPacket(this, byteBuffer);
                } else if (packetId == 38 || packetId == 6) {
                    task = new ChatMessagePacket2(byteBuffer, this, packetId);
                } else {
                    switch (packetId) {
                        case 5:
                            task = new RecordReader2(this, byteBuffer);
                            break;
                        case 7:
                            task = new FriendEntryPacket(this, byteBuffer);
                            break;
                        case 8:
                            task = new NoticePacket(this, byteBuffer);
                            break;
                        case 9:
                            task = new PingPacket(this, byteBuffer);
                            break;
                        default:
                            HexDumpLogger.logHexDump(i, packetId, byteBuffer);
                            break;
                    }
                }
                break;
            case 2:
                if (packetId == 1) {
                    task = new StatusPacket(this, byteBuffer);
                } else if (packetId == 8) {
                    task = new NoticePacket(this, byteBuffer);
                } else if (packetId == 9) {
                    task = new PingPacket(this, byteBuffer);
                } else {
                    HexDumpLogger.logHexDump(i, packetId, byteBuffer);
                }
                break;
            case 3:
                if (packetId == 2 || packetId == 18 || packetId == 34) {
                    task = new GenericPacket(byteBuffer, this, packetId);
                    break;
                }
                switch (packetId) {
                    case 1:
                        task = new StatusPacket(this, byteBuffer);
                        break;
                    case 3:
                        task = new DataPacket(this, byteBuffer);
                        break;
                    case 4:
                        task = new UpdatePacket(this, byteBuffer);
                        break;
                    case 7:
                        task = new FriendEntryPacket(this, byteBuffer);
                        break;
                    case 9:
                        task = new PingPacket(this, byteBuffer);
                        break;
                    case 20:
                        task = new UpdatePacket(this, byteBuffer);
                        break;
                    default:
                        HexDumpLogger.logHexDump(i, packetId, byteBuffer);
                        break;
                }
                break;
        }
        // Only a task that parses runs onFinish and is scheduled; true is returned either way, so
        // unknown or bad packets do not close the link.
        if (task != null && task.parse()) {
            task.onFinish();
            Engine.scheduler.submit(task);
        }
        return true;
    }

    @Override
    public final boolean fillOutgoing(ByteBuffer byteBuffer) {
        synchronized (this.lock) {
            if (this.protocolState == 1) {
                return super.fillOutgoing(byteBuffer);
            }
            OutgoingPacket packet = (OutgoingPacket) this.outgoingQueue.pollFirst();
            if (packet == null) {
                return false;
            }
            // Two zero bytes hold space for the frame length, followed by the opcode and the
            // payload.
            byteBuffer.putShort((short) 0);
            byteBuffer.put((byte) packet.opcode);
            packet.writeTo(byteBuffer);
            byteBuffer.flip();
            // After flip, position is 0, so this rewrites the length slot and moves position to 2;
            // the call below then starts right after the header.
            byteBuffer.putShort((short) 0);
            // The frame length counts the two header bytes: a return of 30 gives 32, which is
            // written at offset 0 and used as the limit.
            short encryptAndAppendChecksum = (short) (encryptAndAppendChecksum(byteBuffer) + 2);
            byteBuffer.putShort(0, encryptAndAppendChecksum);
            byteBuffer.position(0).limit(encryptAndAppendChecksum);
            return true;
        }
    }

    @Override
    public final boolean hasPendingData() {
        if (this.protocolState == 1) {
            // The handshake phase checks the superclass queue; later phases check outgoingQueue,
            // since flush sets outQueue to null.
            return !this.outQueue.isEmpty();
        }
        return !this.outgoingQueue.isEmpty();
    }

    @Override
    public final void onDisconnect() {
    }

    @Override
    public final void onIdle() {
        // The ready signal is sent only during the handshake phase.
        if (this.protocolState == 1) {
            this.listener.onReady(this);
        }
    }

    @Override
    public final void flush() {
        // outQueue can be nulled safely because protocolState changes next, and no method reads
        // outQueue after that.
        this.outQueue = null;
        this.protocolState = 2;
        ServerSession session = this.server;
        // The state moves to LOGGING_IN before the request is queued, so a later flush does not
        // send a second login.
        if (session.state == SessionState.CONNECTED) {
            session.state = SessionState.LOGGING_IN;
            session.connection.enqueue(new LoginRequest(session.accountName, session.authKey, false, session.serverId, session.clientVersion));
        }
    }

    public final void enqueue(OutgoingPacket packet) {
        synchronized (this.lock) {
            // Packets enqueued after close are dropped without notice; requestWrite asks for a
            // write only when a packet was added.
            if (!this.closed) {
                this.outgoingQueue.addLast(packet);
                requestWrite();
            }
        }
    }
}
