/*
 * Cooldown gate: a start succeeds only once the current time reaches the deadline, which then
 * moves durationMs ahead, so 500 ms started at t blocks until t+500. tryStart does this under the
 * object's lock; tryStartUnsynced and restart do not lock.
 */
package app.ui;

public final class CooldownTimer {

  public int durationMs;
  /**
   * A zero deadline lets the first start succeed.
   */
  public long deadline = 0;

  public CooldownTimer(final int ms) {
    durationMs = Math.toIntExact(ms);
  }

  public synchronized boolean tryStart() {
    if (System.currentTimeMillis() < deadline) {
      return false;
    }
    deadline = System.currentTimeMillis() + durationMs;
    return true;
  }

  public boolean tryStartUnsynced() {
    if (System.currentTimeMillis() < deadline) {
      return false;
    }
    deadline = System.currentTimeMillis() + durationMs;
    return true;
  }

  public CooldownTimer restart() {
    deadline = System.currentTimeMillis() + durationMs;
    return this;
  }

  public boolean isOutOfTime() {
    return System.currentTimeMillis() >= deadline;
  }

  @Override
  public String toString() {
    return "MS Left: " + (deadline - System.currentTimeMillis());
  }
}
