/*
 * Decodes a shape update from the buffer and passes every decoded field, unchanged, to the world's
 * SceneRenderer. readPayload() always reads two offsets and the active flag. Only an active packet
 * goes on to read segments, palette types, shorts and bytes, level, heightCode, looping and the
 * two times, in a fixed order that must match the sender's layout. Inactive packets keep the
 * constructor's defaults.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShapeDataPacket2 extends BasePacketTask {

    public int[] offsets;
    public boolean active;
    public short widthCode;
    public byte flagByte;
    public Palette[] types;
    public short[] shorts;
    public byte[] bytes;
    public byte level;
    public short heightCode;
    public boolean looping;
    public int startTime;
    public int endTime;
    public SegmentData[] segments;

    public ShapeDataPacket2(ChannelContext ctx, ByteBuffer buffer) {
        super(ctx, buffer);
        this.widthCode = 0;
        this.flagByte = 0;
        this.heightCode = 0;
        this.segments = null;
        this.shorts = null;
        this.bytes = null;
        // level defaults to 2, not 0, for packets that never read it.
        this.level = 2;
    }

    @Override
    public final void readPayload() {
        this.offsets = new int[2];
        this.offsets[0] = this.buffer.getInt();
        this.offsets[1] = this.buffer.getInt();
        // active is true only when the value read equals 1.
        this.active = this.readCount() == 1;
        if (this.active) {
            this.widthCode = this.buffer.getShort();
            this.flagByte = this.buffer.get();
            // Each segment holds a flag (true only for 1), a short and an entry count. Every entry
            // is a byte, a float and an int; Java evaluates constructor arguments left to right,
            // so they are read in that order.
            this.segments = new SegmentData[this.readCount()];
            for (int segIdx = 0; segIdx < this.segments.length; ++segIdx) {
                this.segments[segIdx] = new SegmentData();
                this.segments[segIdx].reversed = this.readCount() == 1;
                this.segments[segIdx].shortValue = this.buffer.getShort();
                int segCount = this.readCount();
                for (int e = 0; e < segCount; ++e) {
                    this.segments[segIdx].entries.add(new LayerKey(this.buffer.get(), this.buffer.getFloat(), this.buffer.getInt()));
                }
            }
            this.types = new Palette[this.readCount()];
            for (int t = 0; t < this.types.length; ++t) {
                this.types[t] = Palette.fromCode(this.buffer.get());
            }
            // One count sizes both arrays, and all shorts are read before all bytes rather than
            // interleaved. A count of 3 reads 6 bytes of shorts, then 3 single bytes.
            int cnt = this.readCount();
            this.shorts = new short[cnt];
            this.bytes = new byte[cnt];
            for (int s = 0; s < this.shorts.length; ++s) {
                this.shorts[s] = this.buffer.getShort();
            }
            for (int b = 0; b < this.shorts.length; ++b) {
                this.bytes[b] = this.buffer.get();
            }
            this.level = this.buffer.get();
            this.heightCode = this.buffer.getShort();
            // looping is true only when the byte is 1.
            this.looping = this.buffer.get() == 1;
            this.startTime = this.buffer.getInt();
            this.endTime = this.buffer.getInt();
        }
    }

    @Override
    public final void apply() {
        GameState2 session = this.getGameState();
        int[] offsets = this.offsets;
        boolean active = this.active;
        short widthCode = this.widthCode;
        byte flagByte = this.flagByte;
        SegmentData[] segments = this.segments;
        Palette[] types = this.types;
        short[] shorts = this.shorts;
        byte[] bytes = this.bytes;
        byte level = this.level;
        short heightCode = this.heightCode;
        boolean looping = this.looping;
        int startTime = this.startTime;
        int endTime = this.endTime;
        Core world = ((GameView) session).host.core;
        // Without a world or renderer the decoded update is dropped.
        if (world != null && world.renderer != null) {
            SceneRenderer renderer = world.renderer;
            renderer.update(offsets, active, widthCode, flagByte, segments, types, shorts, bytes, level, heightCode, looping, startTime, endTime);
        }
    }
}
