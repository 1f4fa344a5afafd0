package app.ui;

/**
 * An action in the battle's queue: a scene played for a participant, or a message with what to do
 * once it has been shown.
 */
public final class PendingAction extends Command2 {
    public final byte tag;
    public final Stage2 stage;
    public final String line;
    public final String second;
    public final Runnable then;
    public final Battle battle;

    public PendingAction(byte tag, Stage2 stage) {
        this.tag = tag;
        this.stage = stage;
        this.battle = null;
        this.line = null;
        this.second = null;
        this.then = null;
    }

    public PendingAction(Battle battle, String line, String second, Runnable then) {
        this.battle = battle;
        this.tag = 0;
        this.stage = null;
        this.line = line;
        this.second = second;
        this.then = then;
    }

    @Override
    public Phase getKind() {
        return stage != null ? Phase.ACTION : Phase.MESSAGE;
    }

    @Override
    public void execute() {
        if (stage != null) {
            stage.build();
            return;
        }
        if (line == null) {
            // An action with neither a scene nor a line does nothing.
            return;
        }
        battle.addMessage(line);
        if (second != null && !second.isEmpty()) {
            battle.addMessage(second);
        }
        if (then != null) {
            then.run();
        }
    }

    /**
     * A scene is done when its timeline has ended.
     */
    @Override
    public boolean isReady() {
        return stage == null || stage.root == null;
    }
}
