/*
 * Effect of type 14 that heals the target by one amount, queues a status event and a message
 * naming the target, then heals any player found at the primary position by a second amount.
 */
package app.ui;

public final class TrainerItemEffect extends Effect3 implements Command
{
	public final Geometry primary;
	public final short primaryAmount;
    public final short allyAmount;

	public TrainerItemEffect(final short amount, final Geometry primary, final short allyAmount)
	{
		this.primaryAmount = amount;
		this.primary = primary;
		this.allyAmount = (short) allyAmount;
	}

	@Override
	public final byte getType()
	{
		return 14;
	}

	@Override
	public final void execute(Player source, Player target, boolean forecast, boolean isSpell, short moveId, boolean isCrit, Battle battle, ResourceDef multiHitInfo)
	{
		target.heal(primaryAmount);

		// Each heal is followed by its own status event, carrying the owner the battle finds for
		// that player.
		var owner = battle.findOwner(target);
		var ev = new StatusEvent(target, owner);
		battle.pending.add(ev);

		battle.addMessage(Strings.format((byte) 2,
				ActionPhase.NORMAL, 14,
				battle.state.indexOf(610, target),
				new String[]{target.getName()}));

		// Looks the player up by the stored row and column; when none is found, the ally step is
		// skipped.
		var ally = battle.state.findPlayer(this.primary.row, this.primary.column);

		if(ally != null) // there is a target to apply the ally amount to
		{
			ally.heal(allyAmount);
			var allyOwner = battle.findOwner(ally);
			var allyEv = new StatusEvent(ally, allyOwner);
			battle.pending.add(allyEv);
		}

	}
}
