package app.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Pairs a kind byte with a target Sprite; both fields are final.
 */
public final class SlotKey
{ public SlotKey(final byte kind, final Sprite target)
  { this.kind=kind;
    this.target=target;
  }

  public final byte kind;
  public final Sprite target;
}
