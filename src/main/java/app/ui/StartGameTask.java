/*
 * Runs an action only when the session is logged in. Otherwise it shows message 3017 and returns;
 * if logged in, it marks the session ready and then executes the action.
 */
package app.ui;

public final class StartGameTask implements Runnable {

    public final Action target;

    public StartGameTask(Action action) {
        this.target = action;
    }

    @Override
    public final void run() {
        if (!Game.session.loggedIn) {
            Canvas.current.showMessage(-1, Strings.get(3017));
            return;
        }
        Game.session.setReady(true);
        target.execute();
    }
}
