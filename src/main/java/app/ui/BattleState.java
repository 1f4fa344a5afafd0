package app.ui;

import java.util.EnumMap;

/**
 * What the battle knows beyond its participants. Its texts come in variants by side: the text for
 * one of the client's own participants has the base id, the one for the other side the next id.
 */
public final class BattleState {
    /** The conditions on the field and what is left of them. */
    public final EnumMap<StateKey, StateEntry> entries = new EnumMap<>(StateKey.class);
    /** The participants by team. */
    public Player[][] teams = new Player[0][];

    /**
     * The participant at a slot; slots count the participants team by team. Null for a slot that
     * none holds.
     */
    public Player findAt(byte slot) {
        int index = slot;
        for (Player[] team : teams) {
            if (index < 0) {
                break;
            }
            if (index < team.length) {
                return team[index];
            }
            index -= team.length;
        }
        return null;
    }

    /**
     * The slot of a participant, or -1 for one that no team holds.
     */
    public int slotOf(Player player) {
        int slot = 0;
        for (Player[] team : teams) {
            for (Player member : team) {
                if (member == player) {
                    return slot;
                }
                slot++;
            }
        }
        return -1;
    }

    /**
     * The variant of a text for the side of the participant at a slot.
     */
    public int value(byte slot, int base) {
        return resolve(base, findAt(slot));
    }

    public int resolve(int base, Player target) {
        return target != null && !target.isLocal ? base + 1 : base;
    }

    /**
     * The text for something the first participant does to the second, by the first one's side.
     */
    public int compute(int base, Player source, Player target) {
        return resolve(base, source);
    }
}
