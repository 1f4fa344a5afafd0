/*
 * Decodes a counted list of Scene2 records from a packet buffer, then uses them to replace the
 * stage screen's layout table. read must run before apply, because apply works only on the array
 * that read filled.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ArrayDataReader extends BufferedPacket {
    public Scene2[] states;

    public ArrayDataReader(final ChannelContext context, final ByteBuffer buffer) {
        super(buffer, context);
    }

    @Override
    public final void read() {
        // The count is read first and sizes the array, so a count of zero leaves an empty array
        // and apply then just empties the table.
        this.states = new Scene2[this.readCount()];
        for (int i = 0; i < this.states.length; ++i) {
            this.states[i] = this.readState();
        }
    }

    @Override
    public final void apply() {
        final Scene2[] states = this.states;
        final StageScreen screen = (StageScreen) this.getScreen();
        final LayoutData data = screen.layout;
        // The table is cleared before refilling, so ids absent from this packet are dropped. If
        // two records share a node id, the later one wins.
        data.byId.clear();
        for (final Scene2 state : states) {
            data.byId.put(state.node.id, state);
        }
        screen.canvas.setDirty(false);
        final Canvas canvas = screen.canvas;
        Config3.queue.post(new CanvasUpdate(canvas, screen));
    }
}
