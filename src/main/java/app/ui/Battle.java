package app.ui;

import java.util.ArrayList;

/**
 * The battle in progress: the battle log, the state that moves change (with the participants by
 * team), and the queue of pending actions (scenes and messages) that run one after another.
 */
public final class Battle {
    /** The lines of the battle log. */
    public final ArrayList<String> log = new ArrayList<>();
    public final ArrayList<Command2> pending = new ArrayList<>();
    public final BattleState state = new BattleState();

    public void addMessage(String line) {
        log.add(line);
    }

    /**
     * Queues a message of one or two lines; the callback runs once it has been shown.
     */
    public void showMessage(String line, String second, Runnable then) {
        pending.add(new PendingAction(this, line, second, then));
    }

    /**
     * The participant's place in the battle, its slot, or -1.
     */
    public int positionOf(Player player) {
        return state.slotOf(player);
    }

    /**
     * Runs the effect of a move or an item.
     */
    public void applyEffect(Player source, Player target, Command effect, boolean first, boolean second, short value, boolean third, ResourceDef def) {
        effect.execute(source, target, first, second, value, third, this, def);
    }

    /**
     * Runs the pending actions in order: each starts when the one before it has finished.
     */
    public void update() {
        while (!pending.isEmpty()) {
            Command2 head = pending.get(0);
            if (!head.started) {
                head.started = true;
                head.execute();
            }
            if (!head.isReady()) {
                return;
            }
            pending.remove(0);
        }
    }
}
