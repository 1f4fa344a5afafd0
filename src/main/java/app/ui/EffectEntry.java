package app.ui;

/**
 * An effect of a level's map object and the sound it plays.
 */
public final class EffectEntry {
   public final short soundId;

   public EffectEntry(short soundId) {
      this.soundId = soundId;
   }
}
