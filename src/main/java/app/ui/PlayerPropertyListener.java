/*
 * Writes each new value into slot 1 of the target's values and marks the target dirty.
 */
package app.ui;

public final class PlayerPropertyListener extends ValueListener {
  public final PlayerProperties target;

  public PlayerPropertyListener(PlayerProperties props) {
    super(10, 15);
    this.target = props;
  }

  @Override
  public final void setValue(int value) {
    // The cast to short wraps any value outside -32768..32767.
    this.target.values[1] = (short) value;
    this.target.markDirty(true);
  }
}
