/*
 * Reacts to a trigger of its configured type by the local player: it poses the appearance returned
 * by clone, plays the slot's bone, schedules two delayed tasks and leaves a pending trigger on the
 * host.
 */
package app.ui;

public final class TriggerEffect extends TerrainType {

    public final BoneRig host;
    public final byte slot;
    public final byte triggerType;

    public TriggerEffect(BoneRig aHost, byte aSlot, byte aTriggerType) {
        this.host = aHost;
        this.slot = aSlot;
        this.triggerType = aTriggerType;
    }

    @Override
    public final boolean onTrigger(Unit2 unit, Entity entity, byte triggerType, byte triggerPhase) {
        final byte type = triggerType;
        if (type != this.triggerType) {
            return false;
        }
        if (entity != Game.world.localPlayer) {
            return false;
        }
        Appearance2 appearance = entity.data.clone();
        appearance.pose = type;

        final BoneNode bone = this.host.bones[this.slot];
        bone.weight = 1.0f;
        // Plays type ^ 1, so type 2 plays 3 and type 3 plays 2.
        bone.play(type ^ 1, false, null);
        Game.scene.dirty = true;

        // Types 2 and 3 wait 1.0 and others 0.5; the process task runs 0.6 later, at 1.6 or 1.1.
        final float delay = (type == 3 || type == 2) ? 1.0f : 0.5f;
        TriggerActionTask actionTask = new TriggerActionTask(type, entity);
        TaskScheduler.getInstance().schedule(actionTask, delay);
        ProcessTask processTask = new ProcessTask(this, type, entity);
        TaskScheduler.getInstance().schedule(processTask, delay + 0.6f);
        this.host.pendingTrigger = new PendingTrigger(this, appearance, type, entity);
        return true;
    }
}
