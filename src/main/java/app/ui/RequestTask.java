/*
 * Runnable that defers one handler call: run passes the stored item entry to the stored request
 * handler.
 */
package app.ui;

public final class RequestTask implements Runnable {
    public final ItemEntry entry;
    public final RequestHandler handler;

    public RequestTask(RequestHandler handler, ItemEntry entry) {
        this.handler = handler;
        this.entry = entry;
    }

    @Override
    public final void run() {
        handler.handle(entry);
    }
}
