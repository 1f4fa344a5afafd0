package app.ui;

public final class LanternEffect extends Stage2
{
	public LanternEffect(Player player)
	{
		super(player);
	}

	@Override
	public final boolean isInterruptible(boolean bool)
	{
		// Never interruptible, whatever the argument.
		return (false);
	}

	@Override
	public final Stage2 build()
	{
		ActionBuilder notify;

		// The "spawn_lanterns" effect runs only after the first effect.
		this.action = notify = ActionBuilder.create().group().add(effect((byte) 0x02, (short) 0x785, 1, 14, 0.2F, 0.8F, this.target)).then(namedEffect("spawn_lanterns")).end();
		this.action.bindTo(Scene.ROOT);

		Scene.enqueue(this.action);

		this.start();
		return (this);
	}
}
