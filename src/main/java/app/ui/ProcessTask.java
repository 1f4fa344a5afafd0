/*
 * A game task that starts an animation for one slot of a trigger effect and attaches a character
 * to the effect. When run, it picks an animation curve, records the start time, points the slot's
 * marker at the host target, and attaches the character's sequencer to the host anchor.
 */
package app.ui;

public final class ProcessTask extends GameTask {
  public final byte slot;
  public final Entity character;
  public final TriggerEffect context;

  public ProcessTask(TriggerEffect context, byte slot, Entity character) {
    super();
    this.context = context;
    this.slot = slot;
    this.character = character;
  }

  @Override
  public final void run() {
    byte mode = EffectHost.ANIMATION_IDS[context.slot][slot];
    // Slot 1 of context slot 0 uses AlternateCurve on asset 21 when progress flag (2, 1526) is
    // set; every other case uses the id from ANIMATION_IDS.
    boolean isRock =
        context.slot == 0 && slot == 1 && Globals.session.progress.isSet((byte) 2, (short) 1526);
    context.host.animation =
        isRock ? new AlternateCurve(Assets.store.get(21)) : new AnimationCurve(Assets.store.get(mode));
    context.host.startTime = ClockState.currentTime;
    context.host.slots[context.slot].marker.setTarget(context.host.target);

    MoveController sequencer = character.sequencer;
    // The sequencer is attached with a zero offset.
    sequencer.attachTo(context.host.anchor, false, wr.Zero);
  }
}
