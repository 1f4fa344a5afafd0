/*
 * A type 81 command with two modes. Mode 0 plays three timed scoring rounds from a two-row byte
 * grid and then announces the result; mode 1 posts a single message. Scores live in a two-byte
 * array shared by the scheduled rounds and the final tally, which is scheduled after the last
 * round. Each round's message carries a callback that updates the battle's Handle with the grid.
 */
package app.ui;

public final class TurnCommand extends Effect3 implements Command
{
    public final byte mode;
    public final byte[][] bitGrid;

    /**
     * Mode 1 form: any other mode throws, and no grid is kept.
     */
    public TurnCommand(byte b)
    {
        if (b != 1)
        {
            throw new RuntimeException();
        }
        this.mode = b;
        bitGrid = null;
    }

    /**
     * Mode 0 form: any other mode throws, and arr needs two rows of at least three entries for
     * stepRound to read.
     */
    public TurnCommand(byte b, byte[][] arr)
    {
        if (b != 0)
        {
            throw new RuntimeException();
        }
        this.mode = b;
        bitGrid = arr;
    }

    @Override
    public final byte getType()
    {
        return 81;
    }

    @Override
    public final void execute(Player actor0, Player target0, boolean firstFlag, boolean secondFlag, short power, boolean thirdFlag, Battle battle, ResourceDef resource)
    {
        byte mode0 = mode;
        GameState state = battle.state;
        if (state == null)
        {
            return;
        }

        byte side1 = state.getFirstSide();
        byte side2 = state.getSecondSide();
        Player actor1 = state.getPlayer(side1, (byte) 0);
        Player actor2 = state.getPlayer(side2, (byte) 0);

        // Both sides need a first player, or the command does nothing.
        if (actor1 == null || actor2 == null)
        {
            return;
        }

        String[] compareNames = new String[]{actor1.getName(), actor2.getName()};

        if (mode0 == 0)
        {
            final byte[][] ref = this.bitGrid;
            final Battle ref1 = battle;

            // A Handle is created and added only when the battle has none.
            if (ref1.handle == null)
            {
                Handle handle = new Handle(actor1.getName(), actor2.getName());
                ref1.handle = handle;
                ref1.addChild(ref1.getChildCount(), handle);
            }

            final byte[] scores = new byte[]{0, 0};

            // a = 0 posts the intro at once; a = 1 to 3 schedule rounds for grid columns 0 to 2
            // with delays 2000, 4000 and 6000.
            for (int a = 0; a < 4; a++)
            {
                if (a == 0)
                {
                    ref1.addMessage(Strings.get(206001));
                    continue;
                }

                final int ix0 = a - 1;

                TaskExecutor.instance.schedule(() -> stepRound(ref1, ix0, ref, scores), a * 2000);
            }

            // The tally's 8500 delay comes after the last round's 6000, so it is scheduled to run
            // once all three rounds have scored.
            TaskExecutor.instance.schedule(() -> processPair(scores, ref1, compareNames, actor2, actor1, side1, side2, state), 8500L);

            return;
        }

        if (mode0 != 1)
        {
            return;
        }

        byte a1 = 5;
        byte a2 = 6;
        battle.addMessage(Strings.format(206008, new byte[]{a1, a2}, compareNames));
    }

    private void processPair(byte[] scores, Battle battle, String[] compareNames, Player actor2, Player actor1, byte side1, byte side2, GameState state)
    {
        byte a1 = 5;
        byte a2 = 6;

        // Each round adds 2 in total, so three rounds sum to 6 and a tie means 3 each.
        if (scores[0] == scores[1])
        {
            battle.addMessage(Strings.get(206007));
            battle.addMessage(Strings.format(205360, new byte[]{a1, a2}, compareNames));
            battle.queueEvent(new PlayerEvent(battle, actor2, true));
            battle.queueEvent(new PlayerEvent(battle, actor1, true));
        } else
        {
            // The winner is index 0 only when scores[0] is higher. The scores are then read
            // through side1 and side2, and the winner is compared with side1 to pick the name.
            byte winner = (byte) ((scores[0] > scores[1]) ? 0 : 1);

            String[] args = new String[4];
            args[0] = Byte.toString(scores[side1]);
            args[1] = Byte.toString(scores[side2]);
            args[2] = state.getTeam(winner).getLabel();
            args[3] = (winner == side1 ? actor1.getName() : actor2.getName());

            battle.addMessage(Strings.format(206005, new byte[]{0, 1, 35, 5}, args));

            battle.addMessage(Strings.format(205000 + (winner == side1 ? 358 : 359), new byte[]{a1, a2}, compareNames));

            // Only the first player of the side opposite the winner gets a PlayerEvent; on a tie
            // both players get one.
            battle.queueEvent(new PlayerEvent(battle, state.getPlayer(GameState.opposite(winner), (byte) 0), true));
        }

        // Added whatever the outcome.
        battle.resourceHolders.add(new ResourceHolder(battle, actor1, actor2));
    }

    /**
     * Scores one grid column: equal bits give each side 1, otherwise the side with the larger bit
     * gets 2; e.g. bits 1 and 0 add 2 to scores[0].
     */
    public static void stepRound(Battle battle, int a, byte[][] arr, byte[] scores)
    {
        // The Handle update is passed as the message's callback, while the scores below change
        // right away.
        battle.showMessage(Strings.get(206002 + a), "", () -> notifyProgress(battle, a, arr));

        byte bit1 = arr[0][a];
        byte bit2 = arr[1][a];
        if (bit1 == bit2) // Compare the bit
        {
            scores[0] += 1;
            scores[1] += 1;
        } else if (bit1 > bit2)
        {
            scores[0] += 2;
        } else
        {
            scores[1] += 2;
        }
    }

    /**
     * Skips the update when the battle has no Handle.
     */
    public static void notifyProgress(Battle battle, int a, byte[][] arr)
    {
        Handle handle = battle.handle;
        if (handle != null)
        {
            handle.update(a, arr);
        }
    }
}
