/*
 * Places a unit at a board position and sets up the battle panel's response to that move. execute
 * writes the unit into the session's occupant grid, disables panel input, marks the command ready,
 * chooses a message from the order and from whether the column equals the active player, then
 * installs a listener, an optional effect and a refreshed unit panel. isReady only reports the
 * done flag, so it turns true during the first execute that finds a session.
 */
package app.ui;

public final class MoveCommand extends Command2
{
    public final Player unit;
    public final Geometry position;
    public final Order order;
    /**
     * Stays false if execute returns early because no session exists.
     */
    public boolean done = false;

    public MoveCommand(final Player u, final Geometry p, final Order o)
    {
        this.unit = u;
        this.position = p;
        this.order = o;
    }

    @Override
    public final boolean isReady()
    {
        return done;
    }

    @Override
    public final void execute()
    {
        final MatchState s = Game.session;
        if (s == null)
        {
            return;
        }

        // True when the target column index equals the value returned by activePlayer(); this and
        // the order select the message branch below.
        final boolean movingHome = position.x == s.activePlayer();

        // Apply move
        final byte px1 = position.x;
        final byte py1 = position.y;
        final Player occ1 = s.occupants[px1][py1];
        if (occ1 != null)
        {
            occ1.vacate();
        }
        s.occupants[px1][py1] = unit;

        final Battle panel = Game.ui.panels.battle;
        panel.setInputEnabled(false);
        // Set before the message is built, so the command counts as ready even though the listener
        // is installed afterwards.
        done = true;

        final String triggerMsg;

        if (movingHome && order == Order.DEPLOY)
        {
            // The board name is looked up only when position.x indexes an existing board;
            // otherwise null is passed.
            triggerMsg = Strings.formatId((byte) 2, TextGroup.BATTLE, 15, 17,
                        (position.x >= 0 && position.x < s.boards.length ? s.boards[position.x].at(position.y).getName() : null),
                        unit.getLabel(true));
        }
        else if (movingHome)
        {
            final Player target = s.unitAt(MatchState.toIndex(position.x), position.y);
            final int healthMessage;
            // Thresholds are checked from highest down, e.g. maxHealth 100 and health 60 fails 75
            // but meets 50, giving 21; a missing target falls back to 11.
            if(target != null)
            {
                if (target.health() >= target.stats.maxHealth * 0.75)
                    healthMessage = 11;
                else if (target.health() >= target.stats.maxHealth * 0.5)
                    healthMessage = 21;
                else if (target.health() >= target.stats.maxHealth * 0.25)
                    healthMessage = 22;
                else
                    healthMessage = 24;
            } else healthMessage = 11;

            triggerMsg = Strings.formatId((byte) 2, TextGroup.BATTLE, 15,
                    healthMessage, unit.getShortName());
        }
        else if (order == Order.GUARD)
        {
            String protectedName = "";
            boolean ally = false;

            final Player[] col = s.occupants[position.x];
            Player t = null;
            Player neutralOther = null;
            // Scans the column skipping empty slots, dead units and the moving unit; the last
            // non-neutral unit found wins, while only the first neutral one is kept as a fallback.
            for (final Player w : col)
            {
                if (w == null || w.stats.isDead())
                    continue;
                if (w == unit) continue;
                if (w.stats.profile.race != Race.NEUTRAL)
                {
                    t = w;
                } else if (neutralOther == null) {
                    neutralOther = w;
                }
            }

            if (t != null)
            {
                protectedName = t.getLabel(true);
                // Only these four codes mark the protected unit as an ally.
                switch (t.getCode())
                {
                    case 1000, 1001, 1002, 1023:
                        ally = true;
                        break;
                }
            }
            else if (neutralOther != null)
            {
                protectedName = neutralOther.getLabel(true);
            }

            // Priority is ally message first, then a named protected unit, then the generic
            // message when no other living unit was found.
            triggerMsg = ally
                    ? Strings.format(5037, protectedName, unit.getLabel(true))
                    : !protectedName.isEmpty()
                    ? Strings.format(5036, protectedName, unit.getLabel(true))
                    : Strings.formatId((byte) 2, TextGroup.BATTLE, 15, 1, unit.getLabel(true));
        }
        else
        {
            triggerMsg = Strings.formatId((byte) 2, TextGroup.BATTLE, 15, 17,
                        (position.x >= 0 && position.x < s.boards.length ? s.boards[position.x].at(position.y).getName() : null),
                        unit.getLabel(true));
        }

        panel.setMessage(triggerMsg);
        panel.setListener(new Listener(s, unit, movingHome, order));

        if (unit.hasEffect())
        {
            final Effect string2 = new Effect(s, null, unit);
            panel.effects.add(string2);
        }

        // panelFor can return null, in which case no panel is refreshed.
        final BattleUnitPanel unitPanel = panel.panelFor(unit);
        if (unitPanel != null)
        {
            unitPanel.updateUnit(unit, false, unit.health());
            unitPanel.applyVisibility(true);
        }
    }

    @Override
    public final Phase getKind()
    {
        return Phase.MOVE;
    }
}
