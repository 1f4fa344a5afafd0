/*
 * Holds one spawn entry: an id, a fixed delay in ticks, a repeat count, a spawn point, a phase and
 * a tag. The effect is not set by the constructor.
 */
package app.ui;

public final class SpawnSlot {
   public final int id;
   public final short delayTicks;
   /**
    * Unlike delayTicks and tag, this field and phase are not final and can change after
    * construction.
    */
   public short repeatCount;
   public final ItemRegistry spawnPoint;
   public byte phase;
   public final byte tag;
   public ItemMetadata effect;

   public SpawnSlot(int id, short delayTicks, short repeatCount, ItemRegistry spawnPoint, byte phase, byte tag) {
      this.id = id;
      this.delayTicks = delayTicks;
      this.repeatCount = repeatCount;
      this.spawnPoint = spawnPoint;
      this.phase = phase;
      this.tag = tag;
   }

   public final short getDelayTicks() {
      return this.delayTicks;
   }

   public final short getRepeatCount() {
      return this.repeatCount;
   }

   public final byte getPhase() {
      return this.phase;
   }
}
