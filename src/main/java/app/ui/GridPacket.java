/*
 * Reads a grid update from the buffer and applies it to the view's grid widget. readPayload() must
 * run first: it fills count, gridType and the indices and flags arrays, which have the same
 * length. apply() then creates the widget, copies check states into it, or disposes it.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GridPacket extends BasePacketTask {
    public  int count;
    public  GridType gridType;
    public  int[] indices;
    public  boolean[] flags;

    public GridPacket(ChannelContext ctx, ByteBuffer buffer) {
        super(ctx, buffer);
    }

    @Override
    public final void readPayload() {
        this.count = this.buffer.getInt();
        // With count zero or less, gridType, indices and flags stay unset, and apply() takes that
        // as a request to remove the widget.
        if (this.count > 0) {
            this.gridType = GridType.fromCode(this.buffer.get(), false);
            int n = this.readCount();
            // Each entry needs at least a 4-byte index, so n above remaining / 4 cannot fit; with
            // 40 bytes left, n may be at most 10. Negative counts are rejected the same way,
            // before any array is allocated.
            if (n < 0 || n > this.buffer.remaining() / 4) {
                throw new BufferUnderflowException();
            }
            this.flags = new boolean[n];
            this.indices = new int[n];
            for (int i = 0; i < n; ++i) {
                this.indices[i] = this.buffer.getInt();
                // A flag is true only when the value read equals 1; any other value gives false.
                this.flags[i] = this.readCount() == 1;
            }
        }
    }

    @Override
    public final void apply() {
        GameState2 session = this.getGameState();
        int n = this.count;
        GridType type = this.gridType;
        int[] indices = this.indices;
        boolean[] array = this.flags;
        Core view = ((GameView) session).host.core;
        if (n > 0 && array != null) {
            // The first update creates the widget from the packet's arrays, adds it, sizes it and
            // centres it.
            if (view.gridWidget == null) {
                view.gridWidget = new GridWidget(n, type, indices, array);
                view.addWidget(view.gridWidget);
                view.gridWidget.setSize(400, 175);
                view.gridWidget.init();
                view.gridWidget.setAlign(Align.CENTER);
            } else {
                // Later updates only copy check states, with the widget removed and re-added
                // around the change. Only the shorter of the two lengths is copied, so a packet
                // with a different entry count never resizes the widget.
                view.removeWidget(view.gridWidget);
                GridWidget grid = view.gridWidget;
                int limit = Math.min(array.length, grid.items.length);
                for (int index = 0; index < limit; ++index) {
                    Frame frame = grid.items[index];
                    boolean checked = array[index];
                    frame.box.setChecked(checked);
                }
                view.addWidget(grid);
            }
        } else {
            // A count of zero or less, or missing flags, disposes the widget and clears the
            // reference, so the next positive update builds a new one.
            Node node = view.gridWidget;
            if (node != null) {
                node.dispose();
                view.gridWidget = null;
            }
        }
    }
}
