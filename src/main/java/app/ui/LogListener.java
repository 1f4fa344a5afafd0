/*
 * Sends each logged message unchanged to Config3.console.print.
 */
package app.ui;

public final class LogListener implements LogHandler {
    @Override
    public void log(String message) {
        Config3.console.print(message);
    }
}
