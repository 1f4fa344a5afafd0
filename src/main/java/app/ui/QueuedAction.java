/*
 * Captures the arguments for one ActionQueue.apply call so it can run later as a Runnable.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class QueuedAction implements Runnable {
  public final ActionQueue queue;
  public final byte type;
  public final boolean immediate;
  public final Vector3 target;
  public final int amount;
  public final boolean noClick;
  public final boolean silent;

  public QueuedAction(ActionQueue queue, byte type, Vector3 target, int amount, boolean b, boolean b2, boolean b3) {
    this.queue = queue;
    this.type = type;
    this.target = target;
    this.amount = amount;
    // The three flags keep their position: b is noClick, b2 is silent and b3 is immediate, and
    // apply receives them in that same order.
    this.noClick = b;
    this.silent = b2;
    this.immediate = b3;
  }

  @Override
  public void run() {
    this.queue.apply(this.type, this.target, this.amount, this.noClick, this.silent, this.immediate);
  }
}
