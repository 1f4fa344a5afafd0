package app.ui;

/**
 * A callback that a pool hands out: invoke runs it, reset readies it for its next use.
 */
public interface PooledCallback {
   void invoke();

   void reset();
}
