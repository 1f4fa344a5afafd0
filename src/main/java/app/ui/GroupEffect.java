/*
 * Announces which living members of one team appear in this table, and queues a PendingAction of
 * type 0 for each of them once the prompt's callback fires. execute filters the team with
 * isUsable, picks a message by how many players remain, and prompts with the callback from
 * makeCallback.
 */
package app.ui;

import java.util.Arrays;

public final class GroupEffect extends ShortLookupTable {

    public GroupEffect(byte team, int[] keys, short[] values) {
        super(team, keys, values);
    }

    public static void enqueueAll(Player[] players, Battle battle) {
        for (Player player : players) {
            PendingAction task = new PendingAction((byte) 0, new PlayerTarget(player));
            battle.pending.add(task);
        }
    }

    @Override
    public final byte typeId() {
        return -25;
    }

    @Override
    public final void execute(Player owner, Player target0, boolean neg, boolean b, short spd, boolean b2, Battle b3, ResourceDef r) {
        Player[] players = Arrays.stream(b3.state.teams[key]).filter(this::isUsable).toArray(Player[]::new);
        String text = "";
        // Only counts 1 to 3 have a message; with no players, or four or more, the prompt text
        // stays empty, but the callback still queues every filtered player.
        switch (players.length) {
            case 1 -> text  = Strings.format(200518, players[0].getDisplayName());
            case 2 -> text = Strings.format(200519, Strings.format(200458, new String[] { players[0].getDisplayName(), players[1].getDisplayName() }));
            case 3 -> text = Strings.format(200519, Strings.format(200459, new String[] { players[0].getDisplayName(),
                    players[1].getDisplayName(), players[2].getDisplayName() }));
            default -> {}
        }
        b3.prompt(text, "", makeCallback(players, b3));
    }

    private boolean isUsable(Player u) {
        return u != null && !u.status.isDead() && containsKey(u.getId());
    }

    public final Runnable makeCallback(Player[] players, Battle battle) {
        return () -> enqueueAll(players, battle);
    }
}
