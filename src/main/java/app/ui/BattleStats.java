/*
 * Holds mutable per-battle counters, all starting at zero, plus two fixed three-element arrays of
 * sprite ids and positions. The fields are public and written directly.
 */
package app.ui;

public final class BattleStats {
    public int pendingHits = 0;
    public int totalHits = 0;
    public int critCount = 0;
    public int shotCount = 0;
    public int damageDealt = 0;
    public int damageTaken = 0;
    public int missCount = 0;
    public final int[] spriteIds = new int[3];
    public final int[] positions = new int[3];
    public int lastTarget = 0;
    public int lastAttacker = 0;
    public int moveCount = 0;
    public int swapCount = 0;
    public int healAmount = 0;
}
