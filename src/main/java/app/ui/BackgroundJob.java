/*
 * Decodes an item table from an incoming packet in readPayload, then in apply wraps the whole
 * packet in an ItemTask and runs it on the shared executor.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BackgroundJob extends BasePacketTask {
    public ItemTable table;

    public BackgroundJob(ChannelContext context, ByteBuffer buffer) {
        super(context, buffer);
    }

    @Override
    public final void readPayload() {
        // Java evaluates arguments left to right, so the first two values are read first and the
        // third value gives the byte count passed to readBytes before decoding.
        this.table = new ItemTable(readValue(), readValue(), ItemTable.decode(readBytes(readValue())));
    }

    /** Hands the packet over to the shared task executor. */
    @Override
    public final void apply() {
        TaskExecutor taskExecutor = TaskExecutor.instance;
        ItemTask task = new ItemTask(this);
        taskExecutor.executor.execute(task);
    }
}
