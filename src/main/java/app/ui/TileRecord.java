/*
 * Outgoing packet that encodes a type, an actor and an optional target, each entity written as an
 * int and two shorts taken from its getters.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileRecord extends BasePacket {
    public final byte type;
    public final int firstInt;
    public final short firstShort, secondShort;
    public boolean hasSecond = false;
    public int secondInt;
    public short thirdShort, fourthShort;

    /**
     * target may be null; hasSecond then stays false and the second group is never written.
     */
    public TileRecord(Npc actor, Npc target, byte type) {
        super(45);
        this.type = type;
        firstInt = actor.getIntValue();
        firstShort = actor.getFirstShort();
        secondShort = actor.getSecondShort();
        if (target != null) {
            hasSecond = true;
            secondInt = target.getIntValue();
            thirdShort = target.getFirstShort();
            fourthShort = target.getSecondShort();
        }
    }

    @Override
    public final void write(ChannelContext channel, ByteBuffer packet) {
        // Layout: type, a flag of 1 or 0, then 8 bytes per entity, which gives 10 bytes without a
        // target and 18 with one.
        packet.put(type);
        packet.put((byte) (hasSecond ? 1 : 0));
        packet.putInt(firstInt);
        packet.putShort(firstShort);
        packet.putShort(secondShort);
        if (hasSecond) {
            packet.putInt(secondInt);
            packet.putShort(thirdShort);
            packet.putShort(fourthShort);
        }
    }
}
