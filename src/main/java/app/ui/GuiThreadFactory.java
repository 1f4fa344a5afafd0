/*
 * Creates daemon threads with names that tell apart both the factory and the thread within it.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GuiThreadFactory implements ThreadFactory
{
    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final        AtomicInteger threadCounter;
    public final        String        namePrefix;

    public GuiThreadFactory() {
        this.threadCounter = new AtomicInteger(1);
        // Each factory takes the next pool number once, so the first factory names threads
        // "GUI-1-invokeAsync-1", "GUI-1-invokeAsync-2" and so on.
        this.namePrefix = "GUI-" + poolCounter.getAndIncrement() + "-invokeAsync-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, this.namePrefix + this.threadCounter.getAndIncrement());
        // As daemons, these threads do not keep the JVM running; priority 5 equals
        // Thread.NORM_PRIORITY.
        t.setDaemon(true);
        t.setPriority(5);
        return t;
    }
}
