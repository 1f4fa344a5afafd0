/*
 * A mutable record of one status entry: kind, duration, rank, level, flags, count, amount,
 * position, enabled state and owning tile slot.
 */
package app.ui;

public final class StatusRecord {
    public byte kind;
    public short durationTicks;
    public byte rank;
    public byte level;
    public byte flags;
    public byte count;
    public short amount;
    public short posX;
    public boolean enabled;
    public TileSlot owner;
}
