/*
 * Creates daemon threads named NetThread0, NetThread1 and so on. The atomic counter gives
 * concurrent calls distinct numbers, and daemon threads do not keep the JVM running.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetThreadFactory implements ThreadFactory {

	public final AtomicInteger counter = new AtomicInteger();

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, new StringBuilder("NetThread").append(counter.getAndIncrement()).toString());
		thread.setDaemon(true);
		return thread;
	}

}
