/*
 * Passes the callback's payload to the screen's base screen for checking. While that screen is
 * absent it posts a fresh RetryTask, repeating until the screen appears.
 */
package app.ui;

public final class RetryTask implements Runnable {

    public final Callback callback;

    public RetryTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Callback payload = callback;
        BaseScreen2 network = Game.screen.baseScreen;
        if (network == null) {
            Engine.dispatcher.post(new RetryTask(payload));
        } else {
            network.check(payload.payload);
        }
    }
}
