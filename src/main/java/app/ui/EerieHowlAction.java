/*
 * Plays a one-shot howl effect: build picks an enemy or friendly spawn, adds the same keyframe
 * after it, shows the graph and finishes at once, and pausing is always refused.
 */
package app.ui;

public final class EerieHowlAction extends Stage2
{		
	public EerieHowlAction(final Player player)
	{
		super(player);
	}
	
	@Override
	public final Stage2 build()
	{
		if(isEnemy())
		{
			root = ActionBuilder.create().sequence()
				.add(lookupSpawn("spawn_eerie_howl_enemy"))
				.add(keyframe((byte)10, (short)4, 1, 0xe, 2000, 0.7f, this.EASING))
				.end();
		}
		else
		{
			root = ActionBuilder.create().sequence()
				.add(lookupSpawn("spawn_eerie_howl_friendly"))
				.add(keyframe((byte)10, (short)4, 1, 0xe, 2000, 0.7f, this.EASING))
				.end();			
		}

		// The branches differ only in the spawn name; attachment, display and finish are shared.
		root.attachTo(Scene.root);
		Scene.show(root);
		finish();
		return this;
	}
	
	@Override
	public final boolean canPause(boolean stunned)
	{
		return false;
	}

}
