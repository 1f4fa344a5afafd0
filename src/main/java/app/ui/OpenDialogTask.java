/*
 * When run, posts a new DialogAction to the engine dispatcher.
 */
package app.ui;

public final class OpenDialogTask implements Runnable {

    @Override
    public void run() {
        Engine.dispatcher.post(new DialogAction());
    }
}
