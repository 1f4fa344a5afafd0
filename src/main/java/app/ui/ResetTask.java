/*
 * When run, it submits a ModeEvent built with 0 to the session dispatcher and clears the HUD input
 * target.
 */
package app.ui;

public final class ResetTask implements Runnable {
    @Override
    public final void run() {
        GameState state = Game.session;
        state.dispatcher.submit(new ModeEvent((byte) 0));
        state.hud.input.setTarget(null);
    }
}
