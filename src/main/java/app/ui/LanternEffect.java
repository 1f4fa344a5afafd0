/*
 * Builds a keyframe-then-spawn_lanterns action, attaches it under the scene root, shows and
 * finishes it; canPause always returns false, refusing any pause.
 */
package app.ui;

public final class LanternEffect extends Stage2
{
	public LanternEffect(Player player)
	{
		super(player);
	}

	@Override
	public final boolean canPause(boolean bool)
	{
		return (false);
	}

	@Override
	public final Stage2 build()
	{
		ActionBuilder notify;

		this.root = notify = ActionBuilder.create().begin().add(keyframe((byte) 0x02, (short) 0x785, 1, 14, 0.2F, 0.8F, this.EASING)).add(lookupSpawn("spawn_lanterns")).end();
		this.root.attachTo(Scene.root);

		Scene.show(this.root);

		this.finish();
		return (this);
	}
}
