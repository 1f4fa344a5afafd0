package app.ui;

public final class EerieHowlAction extends Stage2
{		
	public EerieHowlAction(final Player player)
	{
		super(player);
	}
	
	@Override
	public final Stage2 activate()
	{
		// Only the opening spawn depends on the side; the follow-up spawn is the same for enemy
		// and friendly.
		if(isEnemy())
		{
			spawned = ActionBuilder.instance().sequence()
				.spawn(lookupSpawn("spawn_eerie_howl_enemy"))
				.then(createSpawn((byte)10, (short)4, 1, 0xe, 2000, 0.7f, this.curve))
				.build();
		}
		else
		{
			spawned = ActionBuilder.instance().sequence()
				.spawn(lookupSpawn("spawn_eerie_howl_friendly"))
				.then(createSpawn((byte)10, (short)4, 1, 0xe, 2000, 0.7f, this.curve))
				.build();			
		}

		spawned.setLayer(Scene.actionLayer);
		Scene.add(spawned);
		finish();
		return this;
	}
	
	/**
	 * Never interruptible, whether stunned or not.
	 */
	@Override
	public final boolean isInterruptible(boolean stunned)
	{
		return false;
	}

}
