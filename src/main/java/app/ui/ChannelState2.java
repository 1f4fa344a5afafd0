/*
 * Mutable holder for a channel's driver, its active and looping flags, and its priority.
 */
package app.ui;

public final class ChannelState2{

	public ChannelDriver driver;

	public boolean active;
	public boolean looping;
	public int priority;
}
