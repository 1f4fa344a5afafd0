/*
 * Plain holder of a queued call: its listener, session, queue, method name, arguments and any
 * error.
 */
package app.ui;

import java.util.ArrayList;

public final class PendingRequest implements RequestHandle {
     public Callback listener;
     public Session target;
     public ArrayList queue;
     public String method;
     public Object[] args;
     public Throwable error;
}
