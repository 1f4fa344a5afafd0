/*
 * Decodes an environment instruction by reading a type byte and then the fields for that type, and
 * execute applies it to the movement tracker or the world environment. The byte order is fixed:
 * decode must read exactly the fields that the sender wrote for each type.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EnvironmentPacket extends InstructionBase {
    public byte type;
    public short mapX;
    public short mapY;
    public short windX;
    public short windY;
    public float fogDensity;
    public float fogStart;
    public float fogEnd;
    public float fogColor;
    public short duration;

    public EnvironmentPacket(Channel channel, ByteBuffer buffer) {
        super(channel, buffer);
    }

    @Override
    public void decode() {
        this.type = this.buffer.get();
        // Type 0 carries a map position and type 4 carries wind and fog values; the other types
        // carry no fields in this switch.
        switch (this.type) {
            case 0 -> {
                this.mapX = this.buffer.getShort();
                this.mapY = this.buffer.getShort();
            }
            case 4 -> {
                this.windX = this.buffer.getShort();
                this.windY = this.buffer.getShort();
                this.fogDensity = this.buffer.getFloat();
                this.fogStart = this.buffer.getFloat();
                this.fogEnd = this.buffer.getFloat();
                this.fogColor = this.buffer.getFloat();
            }
        }
        // The trailing duration short comes after any type-4 fields, so type 4 takes 1+2+2+16+2 =
        // 23 bytes and type 5 takes 1+2 = 3 bytes.
        switch (this.type) {
            case 5, 4 -> this.duration = this.buffer.getShort();
        }
    }

    @Override
    public void execute() {
        switch (this.type) {
            // Unknown types decode only their type byte and do nothing here.
            default -> {
            }
            case 3 -> MoveTracker.INSTANCE.reset();
            case 1 -> Game.world.environment.setActive(true);
            case 2 -> Game.world.environment.setActive(false);
            // Places the tracker at the position with its current and target points equal and all
            // speed and timing values at zero, so no interpolation follows.
            case 0 -> {
                var tracker = MoveTracker.INSTANCE;
                short mapX = this.mapX;
                short mapY = this.mapY;
                tracker.targetX = mapX;
                tracker.targetY = mapY;
                tracker.curX = mapX;
                tracker.curY = mapY;
                tracker.speed = 0;
                tracker.lastTimeA = 0L;
                tracker.lastTimeB = 0L;
                tracker.stepStart = 0L;
                tracker.endTime = 0L;
                tracker.duration = 0;
            }
            // Type 5 passes true with wind and fog fields still at their default 0, because decode
            // reads only duration for that type.
            case 5, 4 -> Game.world.environment.applyWeather(this.type == 5, this.windX, this.windY, this.fogDensity, this.fogStart, this.fogEnd, this.fogColor, this.duration);
        }
    }
}
