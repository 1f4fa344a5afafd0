/*
 * Queued action that passes its fixed byte to the transmitter's tryMove when written.
 */
package app.ui;

public final class ByteEffect extends QueuedAction
{
	public final byte value;

	public ByteEffect(final byte value)
	{
		this.value = value;
	}

	@Override
	public final void write(final MoveController transmitter)
	{
		transmitter.tryMove(value);
	}
}
