/*
 * Animates a progress bar catching up to a target charge for its owner panel, moving partialCharge
 * toward wholeCharge in fixed 20 ms steps while a looping effect plays. When both reach 1, one
 * whole unit is consumed, the owner's level rises and its label is rebuilt. onDetach stops the
 * loop if it is still running.
 */
package app.ui;

public final class FadingCharge extends ActionBase
{
	public final BattleUnitPanel owner;
	public float wholeCharge;
	public float partialCharge;
	public long lastTickTime;
	public boolean charging = false;
	
	public FadingCharge(BattleUnitPanel owner)
	{
		this.owner = owner;
		this.wholeCharge = 0;
		this.partialCharge = 0;
	}

	@Override
	public final void onDetach(Graphics graphics)
	{
		if(charging)
		{
			Game.effects.stopEffect((byte) 2, (short) 1389);
		}
	}

	@Override
	public final void update(Graphics graphics)
	{
		super.update(graphics);
		
		if( ! FloatMath.approxEqual(partialCharge, wholeCharge))
		{
			final long now;
			// Under 20 ms since the last tick, nothing happens, so the rate of progress follows
			// elapsed time, not update calls.
			if((now = System.currentTimeMillis()) - lastTickTime < 20) return;

			if( ! charging) 
			{
				charging = true;
				Game.effects.startEffect(false, (byte) 2, (short) 1389, 0);
			}
			
			// For example, 55 ms elapsed gives 2 ticks (+0.02 progress), and lastTickTime is set
			// back by the 15 ms remainder so that time carries into the next tick.
			final int ticks = (int)((now - lastTickTime) / 20);
			lastTickTime = System.currentTimeMillis() - (now - lastTickTime) % 20;
			
			if(partialCharge >= 1.0f && wholeCharge >= 1.0f) 
			{
				partialCharge = 0;
				wholeCharge = wholeCharge - 1.0f;
				
				Game.effects.stopEffect((byte) 2, (short) 1389);
				charging = false;
				
				Game.effects.playEffect((byte) 2, (short) 1390);
				lastTickTime = System.currentTimeMillis() + 250; //hold off further ticks for 250 ms after a completed charge
				
				owner.level++;
				owner.nameLabel.setText(owner.unit == null ? "" : TextUtil.appendLocalized(59, new StringBuilder().append(owner.unit.getName()).append("  "), " ").append(owner.unit == null ? "--" : Integer.toString(owner.level)).toString());
			}	
			
			// On reaching or passing the target, progress snaps to wholeCharge and the loop stops.
			if(FloatMath.approxEqual(partialCharge, wholeCharge) || partialCharge > wholeCharge) 
			{
				setProgress(wholeCharge);
				partialCharge = wholeCharge;
				Game.effects.stopEffect((byte) 2, (short) 1389);
				charging = false;
				return;
			}
			
			setProgress(partialCharge += .01f * ticks);
		}
		else charging = false;
	}	
}
