package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Attack sequence for a single attacker with one or more targets.
 * Resolves the combatants, reports the cast and applies each target's effects,
 * then queues the closing actions.
 */
public final class AttackSequence extends TimedHandler {
    public final int objectId;
    public final short spellId;
    /**
     * Elements are cast to ResourceDef, so any other element type throws ClassCastException.
     */
    public final Collection targets;

    /**
     * Constructs an attack sequence for the given combatant and targets.
     *
     * @param objectId   attacker object ID
     * @param spellId    spell identifier being cast
     * @param targets    target entries
     */
    public AttackSequence(int objectId, short spellId, ArrayList targets) {
        this.objectId = objectId;
        this.spellId = spellId;
        this.targets = targets;
    }

    @Override
    public final void execute(Battle battle) {
        // The start time is used only by the timing task when timing logging is on.
        long t0 = System.currentTimeMillis();

        Player attacker;
        GameState gs = battle.gameState;
        // If the attacker is missing, nothing is queued at all, not even the end or wait actions.
        if ((attacker = gs.findActor(objectId)) == null) {
            battle.addMessage("Error has occured, could not find\n attacker with object id: " + objectId);
            return;
        }

        // A negative spellId leaves lastSpellId unchanged.
        if (spellId >= 0) {
            attacker.lastSpellId = spellId;
        }

        // Paired with the ActorEndAction queued after the messages and effects.
        ActorStartAction glEffect = new ActorStartAction(attacker);
        battle.actions.add(glEffect);

        // A target carrying flag 16384 stops the cast before any effect is applied
        int gmFlag = 16384;
        boolean cancelled = false;
        Iterator flagIt = targets.iterator();
        while (flagIt.hasNext()) {
            if (((ResourceDef) flagIt.next()).hasFlag((short) gmFlag)) {
                cancelled = true;
                break;
            }
        }
        if (cancelled) {
            byte [] indexes = {2};
            String [] strings = {attacker.getName()};
            battle.addMessage(Strings.format(310367, indexes, strings));

        } else {

            byte [] indexes = {2, 3};
            String [] strings = {attacker.getName(), Strings.get(SpellTable.getInstance().get(spellId).nameId)};
            battle.addMessage(Strings.format(310268, indexes, strings));

            // Resolve each target and execute its effects
            Iterator it = targets.iterator();
            while (it.hasNext()) {
                ResourceDef target = (ResourceDef)it.next();
                // A target id of 0 means the attacker targets itself.
                Player targetActor = target.id == 0 ? attacker : gs.findActor(target.id);

                // Leaving the loop here keeps the effects already applied to earlier targets and
                // still queues the end, wait and timing actions.
                if (targetActor == null) {
                    battle.addMessage("Error has occured, could not find\n target with object id: " + target.id);

                    break;
                }
                // The toggle overlay is left out when any target carries flag 8192
                int gmFlag2 = 8192;
                boolean spellBlocked = false;
                // This scan covers every target, not just the current one, so the outcome is the
                // same on each pass. When nothing is blocked, one toggle is queued per target.
                Iterator checkIt = targets.iterator();
                while (checkIt.hasNext()) {
                    if (((ResourceDef) checkIt.next()).hasFlag((short) gmFlag2)) {
                        spellBlocked = true;
                        break;
                    }
                }
                if (!spellBlocked) {
                    ToggleCommand toggle = new ToggleCommand(battle, attacker, (byte) 0);
                    battle.actions.add(toggle);
                }
                Iterator it2 = target.entries.iterator();
                while (it2.hasNext()) {
                    Effect3 effectDef = (Effect3)it2.next();
                    battle.applyEffect(attacker, targetActor, effectDef, false, false,
                            spellId, false, target);
                }
            }
        }

        battle.setMessage("");
        ActorEndAction cooldown = new ActorEndAction(attacker);
        battle.actions.add(cooldown);
        // battle must be a BattleView, otherwise this cast throws.
        WaitAction delay = new WaitAction((BattleView) battle);
        battle.actions.add(delay);
        if (DebugFlags.logTiming) {
            TimingTask timing = new TimingTask(this, t0);
            battle.actions.add(timing);
        }
    }
}
