package app.ui;

/**
 * A field condition of the battle and the turns it has left.
 */
public final class StateEntry {
   public final StateKey key;
   public byte turns;

   public StateEntry(StateKey key, byte turns) {
      this.key = key;
      this.turns = turns;
   }
}
