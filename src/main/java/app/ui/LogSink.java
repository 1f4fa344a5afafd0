/*
 * Log handler holding a target reference; its log method ignores every message.
 */
package app.ui;

public final class LogSink
implements LogHandler {
    public final Target context;

    public LogSink(Target target) {
        this.context = target;
    }

    @Override
    public final void log(String message) {
    }
}
