/*
 * Starts the source slot's phase on the target actor with the given level, then sets the actor's
 * frames to the slot id, while run does nothing.
 */
package app.ui;

public final class LevelApplier implements CountListener {

    public final ItemEntry source;
    public final Actor target;

    public LevelApplier(Actor target, ItemEntry source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void applyLevel(int level) {
        target.startPhase(source.slot.phase, source.slot.delayTicks, (short)level);
        target.frames = source.slot.id;
    }

    @Override
    public void run() {}
}
