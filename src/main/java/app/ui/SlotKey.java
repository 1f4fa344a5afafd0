package app.ui;

/**
 * Pairs a kind byte with a target ModelPart; both fields are final.
 */
public final class SlotKey
{ public SlotKey(final byte kind, final ModelPart target)
  { this.kind=kind;
    this.target=target;
  }

  public final byte kind;
  public final ModelPart target;
}
