/*
 * Pairs two BattleStats buffers with a four-entry count array.
 */
package app.ui;

public final class BufferPair {
   public final BattleStats[] buffers = new BattleStats[]{new BattleStats(), new BattleStats()};
   public final int[] counts = new int[4];
}
