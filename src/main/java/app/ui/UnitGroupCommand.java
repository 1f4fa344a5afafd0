/*
 * Takes control of the units linked to a seed Npc for one command. The constructor snapshots each
 * unit's appearance data, max steps and movement mode, lets prepareUnits plan an attack path and
 * adjust movement, computes side from the time windows, and posts a layer-specific icon. The
 * command then waits in onEvent for an event on one of the units' groups. Result 1 lets isFinished
 * report completion once every unit's sequencer is idle with an empty queue; any other result
 * aborts and restores the snapshots. Only units[0] drives the path search, the side and the icon.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Tracks a group of controlled units and their shared command context.
 */
public final class UnitGroupCommand extends Order {
    /**
     * Units returned by findLinked for the seed. Index 0 decides the path, the side and the icon,
     * so the array must not be empty.
     */
    public final Npc[] units;
    public final Context context;
    /**
     * Set by isFinished once all sequencers have drained after an event; nothing shown here clears
     * it again.
     */
    public boolean finished;
    /**
     * Set by onEvent for any result other than 1; it makes isFinished return true at once.
     */
    public boolean aborted;
    /**
     * Set by onEvent when its group id matches any unit, whatever the result.
     */
    public boolean eventReceived;
    /**
     * Overlap side of the context's time window against that of units[0], fixed at construction.
     * It is returned by getSide and passed to the primary sequencer on polls.
     */
    public final byte side;
    /**
     * savedData, savedMaxSteps and savedModes run parallel to units, index for index. They hold
     * the state from before prepareUnits changed it, and onEvent restores from them on abort.
     */
    public final Appearance2[] savedData;
    public final byte[] savedMaxSteps;
    public final byte[] savedModes;
    /**
     * When true, isFinished does not trigger the primary entity's sequencer.
     */
    public final boolean immediate;

    public UnitGroupCommand(Npc seedUnit, Context context, boolean immediate) {
        this.finished = false;
        this.aborted = false;
        this.eventReceived = false;
        // The linked units are collected first because every array below is sized from them.
        this.units = Game.entityManager.findLinked(seedUnit);
        this.context = context;
        this.savedData = new Appearance2[this.units.length];
        this.savedMaxSteps = new byte[this.units.length];
        this.savedModes = new byte[this.units.length];
        // The snapshot must come before prepareUnits, which sets maxSteps to -1 and may change the
        // movement mode; taken later, an abort would restore the prepared values instead of the
        // originals. The appearance data is cloned, so the snapshot is an object separate from the
        // unit's live data.
        for (int i = 0; i < this.units.length; i++) {
            this.savedData[i] = this.units[i].getData().clone();
            this.savedMaxSteps[i] = this.units[i].getMaxSteps();
            this.savedModes[i] = this.units[i].getMovement().getMode();
        }
        this.immediate = immediate;
        this.prepareUnits();
        // Compares the context's start and end times with those of units[0] and stores the result
        // of MathUtil.overlapSide as is.
        this.side = MathUtil.overlapSide(context.getStartTime(), context.getEndTime(), this.units[0].getStartTime(), this.units[0].getEndTime());
        // Posted last, after the units are prepared; it reads units[0] and the manager's current
        // layer.
        this.postIcon();
    }

    @Override
    public final boolean isFinished() {
        // After an abort or a completed drain, polls return true without triggering the primary
        // sequencer again.
        if (this.finished || this.aborted) {
            return true;
        }
        if (!this.aborted) {
            // Unless immediate or absent, the primary entity's sequencer is triggered with this side on
            // every poll, including polls made before any event arrives.
            if (!this.immediate && Game.entityManager.primary != null) Game.entityManager.primary.sequencer.trigger(this.side);
            // Before any matching event the command never finishes, however idle the units are.
            if (this.eventReceived) {
                // Any unit still running or holding queued work keeps the command open for this
                // poll.
                for (int i = 0; i < this.units.length; i++) {
                    if (!this.units[i].sequencer.isIdle() || !this.units[i].sequencer.queue.isEmpty()) return false;
                }
                // With all units drained, finished is set here, but this poll still returns false,
                // so the first true comes on the next call. Example: the units go idle between
                // polls 5 and 6; poll 6 sets finished and returns false, and poll 7 returns true.
                this.finished = true;
            }
        }
        return false;
    }

    /**
     * b is the result code and groupId selects the group. Events for groups that none of the units
     * belong to are ignored entirely and leave every flag untouched.
     */
    @Override
    public final void onEvent(byte b, int groupId) {
        boolean matches = false;
        for (int u = 0; u < this.units.length; u++) {
            if (this.units[u].groupId == groupId) matches = true;
        }
        if (!matches) return;
        // Recorded for every accepted result, so after result 1 isFinished starts checking the
        // sequencers.
        this.eventReceived = true;
        // Any result other than 1 aborts. An event (0, 0) is posted, and each unit gets back its
        // saved appearance data, max steps and movement mode, with unusedTimer set 200 ms ahead of
        // now.
        if (b != 1) {
            this.aborted = true;
            Game.eventBus.post((byte) 0, (short) 0);
            for (int u = 0; u < this.units.length; u++) {
                this.units[u].sequencer.restore(this.savedData[u]);
                this.units[u].maxSteps = this.savedMaxSteps[u];
                this.units[u].unusedTimer = System.currentTimeMillis() + 200L;
                this.units[u].setMovement(this.savedModes[u]);
            }
        }
        // Result 2 also passes through the abort branch above. It then sets maxSteps to -1 on
        // every Npc in the manager's entries that shares a unit's respawnTime. If the group's own
        // units are among those entries, this overrides the max steps just restored. Example: a
        // unit with respawnTime 7 gives every Npc with respawnTime 7 a maxSteps of -1.
        if (b == 2) {
            for (int u = 0; u < this.units.length; u++) {
                EntityManager mgr = Game.entityManager;
                short respawn = this.units[u].respawnTime;
                // The full entity scan repeats once per unit, so units that share a respawnTime
                // repeat the same scan with the same effect.
                for (Entity ent : mgr.entries.values()) {
                    if (ent instanceof Npc) {
                        Npc npc = (Npc) ent;
                        if (npc.respawnTime == respawn) {
                            npc.maxSteps = -1;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final byte getSide() { return this.side; }

    /**
     * Looks up a Descriptor by the entity manager's layer and the respawnTime of units[0]. When
     * one is found, it posts (layer, icon) on the event bus, with the icon chosen by layer and
     * descriptor flags; with no descriptor nothing is posted. Layers 0 to 4 each have their own
     * flag table and default. Icon numbers repeat across layers, for example 1113 for layer 3
     * flags 65–68 and for layer 4 flags 3, 5 and 8, and the layer is posted alongside the icon.
     */
    public final void postIcon() {
        int iconIndex = 0;
        byte entityHub = Game.entityManager.layer;
        Descriptor externalDesc = DescriptorRegistry.INSTANCE.find(entityHub, this.units[0].respawnTime);
        if (externalDesc != null) {
            // Only layer 1 also consults the descriptor count, for flags 4, 33 and 40.
            short e_flg = (short) externalDesc.getFlags();
            short e_dps = externalDesc.getCount();
            switch (entityHub) {
                // Layer 0: flags not listed give 282.
                case 0: {
                    switch (e_flg) {
                        case 57: 
                        case 58: 
                        case 60: 
                        case 61: 
                        case 65: 
                        case 66: 
                        case 68: 
                        case 69: 
                        case 70: 
                        case 71: 
                        case 72: 
                        case 75: 
                        case 76: 
                        case 77: 
                        case 78: 
                        case 79: 
                        case 80: 
                        case 86: 
                        case 88: 
                        case 93: 
                        case 95: 
                        case 96: 
                        case 99: 
                        case 102: 
                        case 104: {
                            iconIndex = 285;
                            break;
                        }
                        case 59: 
                        case 62: 
                        case 73: 
                        case 74: 
                        case 92: 
                        case 94: 
                        case 100: 
                        case 101: 
                        case 103: 
                        case 105: 
                        case 106: {
                            iconIndex = 284;
                            break;
                        }
                        case 63: 
                        case 64: 
                        case 67: 
                        case 82: 
                        case 85: 
                        case 91: {
                            iconIndex = 283;
                            break;
                        }
                        case 81: 
                        case 89: {
                            iconIndex = 315;
                            break;
                        }
                        default: {
                            iconIndex = 282;
                        }
                    }
                    break;
                }
                // Layer 3: flags not listed give 1104.
                case 3: {
                    switch (e_flg) {
                        case 2: 
                        case 4: 
                        case 6: 
                        case 16: 
                        case 60: {
                            iconIndex = 1100;
                            break;
                        }
                        case 3: 
                        case 5: 
                        case 61: 
                        case 85: {
                            iconIndex = 1110;
                            break;
                        }
                        case 8: 
                        case 22: 
                        case 28: 
                        case 44: 
                        case 45: {
                            iconIndex = 1101;
                            break;
                        }
                        case 9: 
                        case 18: 
                        case 48: 
                        case 70: 
                        case 71: {
                            iconIndex = 1105;
                            break;
                        }
                        case 10: 
                        case 14: 
                        case 38: 
                        case 49: 
                        case 50: 
                        case 52: 
                        case 57: {
                            iconIndex = 1102;
                            break;
                        }
                        case 11: 
                        case 46: {
                            iconIndex = 1107;
                            break;
                        }
                        case 12: 
                        case 13: 
                        case 19: 
                        case 30: 
                        case 42: 
                        case 47: 
                        case 55: 
                        case 56: {
                            iconIndex = 1111;
                            break;
                        }
                        case 15: 
                        case 20: 
                        case 21: 
                        case 23: 
                        case 26: 
                        case 58: 
                        case 59: 
                        case 81: 
                        case 82: 
                        case 83: 
                        case 84: 
                        case 98: {
                            iconIndex = 1112;
                            break;
                        }
                        case 24: 
                        case 25: 
                        case 27: 
                        case 29: 
                        case 31: 
                        case 39: 
                        case 40: 
                        case 53: 
                        case 54: {
                            iconIndex = 1109;
                            break;
                        }
                        case 32: 
                        case 33: 
                        case 34: 
                        case 35: 
                        case 51: {
                            iconIndex = 1106;
                            break;
                        }
                        case 37: 
                        case 41: {
                            iconIndex = 1108;
                            break;
                        }
                        case 65: 
                        case 66: 
                        case 67: 
                        case 68: {
                            iconIndex = 1113;
                            break;
                        }
                        case 69: {
                            iconIndex = 1114;
                            break;
                        }
                        case 72: 
                        case 73: 
                        case 87: 
                        case 88: 
                        case 89: {
                            iconIndex = 1103;
                            break;
                        }
                        default: {
                            iconIndex = 1104;
                        }
                    }
                    break;
                }
                // Layer 2: flags not listed give 1114, the same icon layer 3 uses for flag 69.
                case 2: {
                    switch (e_flg) {
                        case 3: 
                        case 5: 
                        case 42: {
                            iconIndex = 1115;
                            break;
                        }
                        case 6: 
                        case 7: 
                        case 27: 
                        case 28: 
                        case 29: 
                        case 45: 
                        case 53: 
                        case 73: 
                        case 74: {
                            iconIndex = 1124;
                            break;
                        }
                        case 8: 
                        case 9: 
                        case 26: 
                        case 34: 
                        case 43: 
                        case 44: 
                        case 58: 
                        case 61: 
                        case 62: 
                        case 66: 
                        case 67: 
                        case 83: 
                        case 86: {
                            iconIndex = 1125;
                            break;
                        }
                        case 13: 
                        case 18: 
                        case 48: 
                        case 65: 
                        case 85: {
                            iconIndex = 1119;
                            break;
                        }
                        case 14: 
                        case 15: 
                        case 16: {
                            iconIndex = 1116;
                            break;
                        }
                        case 24: 
                        case 25: 
                        case 49: 
                        case 50: 
                        case 70: 
                        case 71: {
                            iconIndex = 1117;
                            break;
                        }
                        case 30: 
                        case 32: 
                        case 59: 
                        case 60: 
                        case 68: 
                        case 69: {
                            iconIndex = 1123;
                            break;
                        }
                        case 31: 
                        case 57: 
                        case 63: {
                            iconIndex = 1118;
                            break;
                        }
                        case 33: 
                        case 75: 
                        case 76: 
                        case 87: {
                            iconIndex = 1126;
                            break;
                        }
                        case 35: 
                        case 36: 
                        case 51: 
                        case 64: 
                        case 72: {
                            iconIndex = 1121;
                            break;
                        }
                        case 39: 
                        case 77: {
                            iconIndex = 1127;
                            break;
                        }
                        case 46: 
                        case 52: {
                            iconIndex = 1122;
                            break;
                        }
                        case 84: 
                        case 90: 
                        case 91: {
                            iconIndex = 1120;
                            break;
                        }
                        default: {
                            iconIndex = 1114;
                        }
                    }
                    break;
                }
                // Layer 1: flags not listed give 380.
                case 1: {
                    switch (e_flg) {
                        case 2: 
                        case 16: 
                        case 25: 
                        case 39: {
                            iconIndex = 451;
                            break;
                        }
                        case 3: 
                        case 9: 
                        case 11: 
                        case 49: 
                        case 53: {
                            iconIndex = 441;
                            break;
                        }
                        // Flag 4 gives 379 only when the count is 32; any other count gives 380.
                        case 4: {
                            if (e_dps != 32) {
                                iconIndex = 380;
                                break;
                            }
                            iconIndex = 379;
                            break;
                        }
                        case 5: 
                        case 6: 
                        case 48: 
                        case 52: {
                            iconIndex = 417;
                            break;
                        }
                        case 7: 
                        case 14: 
                        case 23: 
                        case 28: 
                        case 42: {
                            iconIndex = 423;
                            break;
                        }
                        case 8: 
                        case 45: 
                        case 57: {
                            iconIndex = 385;
                            break;
                        }
                        case 10: 
                        case 12: 
                        case 24: 
                        case 29: 
                        case 41: 
                        case 43: 
                        case 56: {
                            iconIndex = 416;
                            break;
                        }
                        case 13: {
                            iconIndex = 419;
                            break;
                        }
                        case 15: 
                        case 20: 
                        case 21: 
                        case 44: 
                        case 54: {
                            iconIndex = 407;
                            break;
                        }
                        case 17: {
                            iconIndex = 453;
                            break;
                        }
                        case 18: 
                        case 19: 
                        case 27: 
                        case 55: {
                            iconIndex = 379;
                            break;
                        }
                        case 22: 
                        case 30: {
                            iconIndex = 397;
                            break;
                        }
                        case 31: {
                            iconIndex = 450;
                            break;
                        }
                        case 33: {
                            // Flag 33 gives 379 only for count 49, otherwise 380.
                            if (e_dps != 49) {
                                iconIndex = 380;
                                break;
                            }
                            iconIndex = 379;
                            break;
                        }
                        case 34: 
                        case 36: 
                        case 46: {
                            iconIndex = 449;
                            break;
                        }
                        case 38: {
                            iconIndex = 454;
                            break;
                        }
                        case 40: {
                            // Flag 40 works the other way round: counts 58 and 60 give 380, and
                            // any other count gives 407.
                            if (e_dps == 58 || e_dps == 60) {
                                iconIndex = 380;
                                break;
                            }
                            iconIndex = 407;
                            break;
                        }
                        default: {
                            iconIndex = 380;
                            break;
                        }
                    }
                    break;
                }
                // Layer 4: flags not listed give 1108; as the last case it needs no break.
                case 4: {
                    switch (e_flg) {
                        case 3: 
                        case 5: 
                        case 8: {
                            iconIndex = 1113;
                            break;
                        }
                        case 9: 
                        case 11: 
                        case 14: 
                        case 20: 
                        case 24: 
                        case 34: 
                        case 42: 
                        case 46: 
                        case 52: 
                        case 64: 
                        case 65: 
                        case 115: {
                            iconIndex = 1115;
                            break;
                        }
                        case 21: 
                        case 25: 
                        case 36: 
                        case 43: 
                        case 56: 
                        case 77: 
                        case 122: {
                            iconIndex = 1107;
                            break;
                        }
                        case 31: 
                        case 63: 
                        case 68: 
                        case 78: {
                            iconIndex = 1109;
                            break;
                        }
                        case 38: 
                        case 121: {
                            iconIndex = 1114;
                            break;
                        }
                        case 47: {
                            iconIndex = 1111;
                            break;
                        }
                        case 55: 
                        case 62: 
                        case 113: 
                        case 114: 
                        case 116: 
                        case 117: 
                        case 118: {
                            iconIndex = 1112;
                            break;
                        }
                        case 79: 
                        case 82: {
                            iconIndex = 1110;
                            break;
                        }
                        default: {
                            iconIndex = 1108;
                        }
                    }
                }
            }
            // Reached only when a descriptor was found; a layer outside 0 to 4 leaves iconIndex at
            // 0, so icon 0 is posted.
            Game.eventBus.post(entityHub, (short)iconIndex);
        }
    }

    /**
     * Plans a path for the group from units[0] and prepares every unit to follow it.
     */
    public final void prepareUnits() {
        ArrayList<Choice> choices = new ArrayList<Choice>();
        // Tries result codes 0 to 3 in order, rebuilding the list from a single DEFAULT choice
        // before each try, and stops at the first success. If none succeeds, the list holds
        // whatever the try with code 3 left in it.
        for (byte result = 0; result <= 3; result++) {
            choices.clear();
            choices.add(Choice.DEFAULT);
            if (this.units[0].tryAttackPath(this.context, result, choices)) break;
        }
        // Every unit, not only units[0], gets maxSteps -1 and receives the same list of choices.
        for (int i = 0; i < this.units.length; i++) {
            Npc unit = this.units[i];
            unit.maxSteps = -1;
            // The movement mode changes only for units whose movement is ready; the others keep
            // their mode.
            if (unit.movement.ready) {
                Entity player = Game.entityManager.primary;
                if (player != null) {
                    Appearance2 data = player.data;
                    // With a primary entity, rank is compared first and subRank only on a rank
                    // tie. A higher primary rank gives mode 9 and a lower one gives 10; on a tie,
                    // a lower primary subRank gives 7 and a higher one gives 8. Equal ranks and
                    // subRanks leave the mode unchanged. Example: primary rank 3 against unit rank
                    // 5 gives mode 10.
                    if (data.rank > unit.data.rank) {
                        unit.setMovement((byte)9);
                    } else if (data.rank < unit.data.rank) {
                        unit.setMovement((byte)10);
                    } else if (data.subRank < unit.data.subRank) {
                        unit.setMovement((byte)7);
                    } else if (data.subRank > unit.data.subRank) {
                        unit.setMovement((byte)8);
                    }
                } else {
                    unit.setMovement((byte)0);
                }
            }
            for (Choice c : choices) {
                this.units[i].sequencer.addChoice(c);
            }
        }
    }
}
