package app.ui;

/**
 * Level control of a single unit. A level change is undone when the summed difference between the unit levels
 * and their targets exceeds the session limit; afterwards the raise/lower flags of all units are updated.
 */
public final class TileFlagUpdater extends UnitBase
{
    public final GameState world;

    public TileFlagUpdater(final GameState s, final BoundedIntValue prop)
    {
        super(prop);
        this.world = s;
    }

    @Override public final void refresh(final int lvl)
    {
        // Kept so the change can be undone if the summed difference goes over the limit.
        final int orig = level;
        super.refresh(lvl);

        // Sum the differences between the unit levels and their targets and undo the change if over the limit
        final GameState s = world;
        // Targets are indexed by slot, while unit levels are indexed by unitIndex; each entry
        // links the two.
        final byte[] tgt = new byte[Node2.entries.length];
        {
            final Item it = s.items;
            for (int i = 0; i < tgt.length; ++i)
                tgt[i] = it.encode(Node2.entries[i]);
        }

        int cost = 0;
        for (final Node2 n : Node2.entries)
            cost += Math.abs((byte) s.units[n.unitIndex].level - tgt[n.slot]);
        // Rounds up, e.g. cost 7 with divisor 3 gives 3. A divisor of 0 makes any nonzero cost
        // Integer.MAX_VALUE and a cost of 0 gives 0.
        int dp = (int)Math.ceil((double)cost / s.divisor);

        // Only a cost strictly above the limit is reverted, so a cost equal to the limit is kept.
        if(dp > Game.session.getRules(Game.session.mode).limit(s.setup.settings.maxPlayers)) {
            super.refresh(orig);
        }

        // Recompute the differences after a possible revert
        final GameState s2 = world;
        // Computed again because the revert may have changed this unit's level.
        final byte[] tgt2 = new byte[Node2.entries.length];
        {
            final Item it2 = s2.items;
            for (int i = 0; i < tgt2.length; ++i)
                tgt2[i] = it2.encode(Node2.entries[i]);
        }

        int cost2 = 0;
        for (final Node2 n : Node2.entries)
            cost2 += Math.abs((byte) s2.units[n.unitIndex].level - tgt2[n.slot]);
        int dp2 = (int)Math.ceil((double)cost2 / s2.divisor);

        // report the cost to the chat
        s2.chat.send(Strings.format(5638,
                s2.setup.getName(), String.valueOf(dp2)));



        // Strictly below, so a cost exactly at the limit falls to the restricted branch even
        // though it was not reverted.
        if (dp2 < Game.session.getRules(Game.session.mode).limit(s2.setup.settings.maxPlayers))
        {
            for (final UnitBase b : s2.units)
            {
                final Cell cw = b;
                // under the limit every unit may move in both directions within its bounds
                cw.hasLevel.setOn(b.level > 0);
                // Levels run from 0 to 31.
                cw.belowMax.setOn(b.level < 31);
            }
        } else {
            final byte[] tgt3 = new byte[Node2.entries.length];
            {
                final Item it2 = s2.items;
                for (int i = 0; i < tgt3.length; ++i)
                    tgt3[i] = it2.encode(Node2.entries[i]);
            }

            // at the limit each unit may only move toward its target
            for (final Node2 n : Node2.entries)
            {
                final UnitBase b = s2.units[n.unitIndex];
                final Cell cw = b;
                final byte v = tgt3[n.slot];
                if (b.level > v)
                {
                    cw.hasLevel.setOn(true);
                    cw.belowMax.setOn(false);
                }
                else if (b.level < v)
                {
                    cw.hasLevel.setOn(false);
                    cw.belowMax.setOn(true);
                }
                else
                {
                    cw.hasLevel.setOn(false);
                    cw.belowMax.setOn(false);
                }
            }
        }
        // Set last, so these bounds-only flags replace any the loops above gave this unit.
        this.belowMax.setOn(level < 31);
        this.hasLevel.setOn(level > 0);
    }
}
