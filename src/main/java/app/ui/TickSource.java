package app.ui;

/**
 * Counts ticks from the moment it is reset.
 */
public interface TickSource {
   void reset();

   int elapsedTicks();
}
