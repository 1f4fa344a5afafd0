/*
 * Runnable that, each time it runs, updates the stage of the game state passed to its constructor.
 */
package app.ui;

public final class OwnerRunnable2 implements Runnable {

    public final GameState2 owner;

    public OwnerRunnable2(GameState2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.stage.update();
    }
}
