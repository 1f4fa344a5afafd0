package app.ui;

/**
 * What the battle knows beyond its participants. Its texts come in variants by side: the text for
 * one of the client's own participants has the base id, the one for the other side the next id.
 */
public final class BattleState {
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
