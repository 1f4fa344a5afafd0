package app.ui;

public final class BurstEffect extends Stage2
{
	public BurstEffect(Player player)
	{
		super(player);
	}

	@Override
	public final Stage2 build()
	{
		ActionBuilder action;
		// Sequence: a 0.6s delay, then two effects crossfaded over 0.2s, then sprite 0X295 stepped
		// through 2, 1, 0. Flash and shake run with them, the flash is cleared, then a final 0.6s
		// delay.
		this.action = action = Menu.merge(ColorBlend.crossfade(ActionBuilder.create().group().add(delayStep(0x00, 0.6f)).end().group().add(effect((byte) 0x02, (short) 0x5D1, 1, 14, 0.0f, 0.9921875F, this.target)), effect((byte) 0x02, (short) 0x58C, 2, 16, 450f, 0.9921875F, this.target), 0.2f).then(showSprite(0X295)).add(spriteStep(-1, 0X295, 2, 11, 8, 0.4F)).add(spriteStep(-1, 0X295, 1, 11, 8, 0.4F)).add(spriteStep(-1, 0X295, 0, 11, 8, 0.4F)).add(this.flashStep(16, 1)), this.shakeStep(16, 2, 1, 0.0f, 0.096F, -0.30004883F, 0.30004883F)).add(this.flashStep(16, 0)).delay(0.6F).end().group().end();
		this.action.bindTo(Scene.ROOT);

		// Bound to the root and queued before start().
		Scene.enqueue(this.action);

		this.start();
		return (this);
	}
}
