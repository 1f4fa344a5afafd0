package app.ui;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Events waiting to be handled, first in first out.
 */
public final class EventQueue extends ConcurrentLinkedQueue {
}
