/*
 * Parses a timestamped record in skipPadding and stores it in fields that handle later copies onto
 * the connection's Route, so skipPadding must run first. handle accepts the record only from the
 * idle, connecting, waiting or failed states, and it moves the route to READY.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads a server record and, for PTS records, queues a connect message.
 */
public final class ChatMessagePacket2 extends LoggingTask {
    public int timeStamp;
    public byte[] body;
    public RecordData message;

    public ChatMessagePacket2(ByteBuffer byteBuffer, ClientConnection connection, int n) {
        super(byteBuffer, connection, n);
    }

    @Override
    public final void skipPadding() {
        this.timeStamp = this.buffer.getInt();
        // The body is length-prefixed: a varint count followed by that many bytes.
        int n = this.readVarInt();
        this.body = this.readBytes(n);
        // Constructor arguments are evaluated left to right, so this line fixes the order in which
        // the record's fields are read from the buffer.
        RecordData recordData = new RecordData(this.buffer.get(), this.readString(), this.readBytes(this.readVarInt()), this.readString(), this.buffer.getInt(), this.readSmallInt(), this.readSmallInt(), this.readVarInt() == 1);
        // Only opcode 0x26 adds a varint-counted list of item pairs; any other opcode leaves
        // children as an empty array.
        ItemPair[] nodes = new ItemPair[0];
        if (this.opcode == 0x26) {
            ItemPair[] itemPairs;
            int n2 = this.readVarInt();
            nodes = itemPairs = new ItemPair[n2];
            for (int i = 0; i < n2; ++i) {
                itemPairs[i] = this.readItemPair();
            }
        }
        this.message = recordData;
        recordData.children = nodes;
    }

    @Override
    public final void handle() {
        Route route;
        ConnectionState status = (route = ((ClientConnection)this.connection).server).status;
        // In any other state, such as READY or ACTIVE, the record is dropped and the route keeps
        // its earlier data.
        if (status == ConnectionState.IDLE || status == ConnectionState.CONNECTING || status == ConnectionState.WAITING || status == ConnectionState.FAILED) {
            ConnectionState routeStatus;
            route.status = routeStatus = ConnectionState.READY;
            route.timeStamp = this.timeStamp;
            route.bytes = this.body;
            route.message = this.message;
            RecordData recordData = this.message;
            ClientConnection clientConnection = route.connection;
            if ("PTS".equalsIgnoreCase(recordData.label) && clientConnection != null && ((status = route.status) == routeStatus || status == ConnectionState.ACTIVE)) {
                clientConnection.enqueue(new ConnectMessage(route.host, route.port, true, route.settings, route.options));
            }
        }
    }
}
