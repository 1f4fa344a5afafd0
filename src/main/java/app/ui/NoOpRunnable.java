/*
 * A Runnable whose run method does nothing.
 */
package app.ui;

public final class NoOpRunnable implements Runnable {

    @Override
    public void run() {
    }
}
