/*
 * Builds a one-shot effect: one chained action tree is assembled, attached under the scene root,
 * shown and finished, and the effect returns itself.
 */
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
		// combine joins the shake with the crossfade sequence; the second pulse and the 0.6 pause
		// are appended after it.
		this.root = action = GraphFactory.combine(ColorBlend.crossfade(ActionBuilder.create().begin().add(fade(0x00, 0.6f)).end().begin().add(keyframe((byte) 0x02, (short) 0x5D1, 1, 14, 0.0f, 0.9921875F, this.EASING)), keyframe((byte) 0x02, (short) 0x58C, 2, 16, 450f, 0.9921875F, this.EASING), 0.2f).add(delay(0X295)).add(frame(-1, 0X295, 2, 11, 8, 0.4F)).add(frame(-1, 0X295, 1, 11, 8, 0.4F)).add(frame(-1, 0X295, 0, 11, 8, 0.4F)).add(this.pulse(16, 1)), this.shake(16, 2, 1, 0.0f, 0.096F, -0.30004883F, 0.30004883F)).add(this.pulse(16, 0)).pause(0.6F).end().begin().end();
		this.root.attachTo(Scene.root);

		Scene.show(this.root);

		this.finish();
		return (this);
	}
}
