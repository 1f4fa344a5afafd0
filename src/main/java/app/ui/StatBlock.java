/*
 * Holds dimensions, level, values, an owner and a dedicated event queue.
 */
package app.ui;

public final class StatBlock 
{
	public int						width, height, level;
	public final EventQueue 	eventqueue = new EventQueue();
	public ChannelState					owner;
	public int[]					values;
	
}
