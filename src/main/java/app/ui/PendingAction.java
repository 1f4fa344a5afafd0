package app.ui;

/**
 * An action in the battle's queue: a scene played for a participant, or a message with what to do
 * once it has been shown.
 */
public final class PendingAction {
    public final byte tag;
    public final Stage2 stage;
    public final String line;
    public final String second;
    public final Runnable then;
    public boolean started;

    public PendingAction(byte tag, Stage2 stage) {
        this.tag = tag;
        this.stage = stage;
        this.line = null;
        this.second = null;
        this.then = null;
    }

    public PendingAction(String line, String second, Runnable then) {
        this.tag = 0;
        this.stage = null;
        this.line = line;
        this.second = second;
        this.then = then;
    }

    public void start(Battle battle) {
        started = true;
        if (stage != null) {
            stage.build();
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
    public boolean isDone() {
        return stage == null || stage.root == null;
    }
}
