/*
 * On apply, creates a world effect from the status effect and the direction flag and adds it to
 * the battle's effects, unless durationTicks is below 1.
 */
package app.ui;

public final class EffectAction extends DeferredAction {
    public final StatusEffect target;
    public final boolean forward;

    public EffectAction(StatusEffect collection, boolean forward) {
        this.target = collection;
        this.forward = forward;
    }

    @Override
    public void apply(Battle battle) {
        var collection = this.target;
        if (collection.durationTicks < 1) {
            return;
        }
        var node = new EffectNode(Game.world.createEffect(collection, this.forward), forward);
        battle.effects.add(node);
    }
}
