/*
 * An instruction that writes one battle-log line about the player in its slot, with the text
 * chosen by mode. execute looks up the slot's player in battle.state, builds the text and adds it
 * through battle.addMessage. When queued is set, it also appends a PendingAction for modes 0, 3,
 * 8, 10 and 12. The queued flag also makes isDeferred return true whatever the base class reports.
 */
package app.ui;

public final class SlotAction extends Instruction implements Command
{

	public final byte	slot;
	public final byte	mode;
	public final boolean	queued;
	

	public SlotAction( final byte slot, final byte mode, final boolean queued )
	{
		this.slot	= slot;
		this.mode	= mode;
		this.queued	= queued;
	}
	
	@Override
	public byte getType()
	{
		return( 28 );
	}
	
	@Override
	public void execute( Player attacker, final Player defender, final boolean fromChar, final boolean itemSource, short amount, final boolean rawAmount, final Battle battle, final ResourceDef params )
	{
		final Player	target;
		
		// tname falls back to an empty string when findAt returns null for the slot. Modes 2, 5, 9
		// and 11 replace it with the defender's name whenever defender is non-null.
		String	tname = (((target = battle.state.findAt( this.slot )) == null) ? "" : target.getName());

		String	s = "";
		
		// Modes 0, 1, 3, 4, 8, 10, 12 and 13 fill message 15 with a state value read for this slot
		// under a per-mode key. Modes 2, 5, 9 and 11 format message 14 with a resolved key and the
		// name. Any other mode leaves s empty, and that empty string is still added.
		switch( mode )
		{
			case 0:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0x84 ) );
				break;

			case 2:
				if (defender != null)
					tname = defender.getName();
				s = Strings.format( (byte) 2, ActionPhase.BATTLE_LOG, 14, battle.state.resolve( 0x347, defender ), new String[] { tname } );
				break;

			case 5:
				if (defender != null)
					tname = defender.getName();
				s = Strings.format( (byte) 2, ActionPhase.BATTLE_LOG, 14, battle.state.resolve( 0x34a, defender ), new String[] { tname } );
				break;
				
			case 9:
				if (defender != null)
					tname = defender.getName();
				s = Strings.format( (byte) 2, ActionPhase.BATTLE_LOG, 14, battle.state.resolve( 0x31d, defender ), new String[] { tname } );
				break;

			case 11:
				if (defender != null)
					tname = defender.getName();
				s = Strings.format( (byte) 2, ActionPhase.BATTLE_LOG, 14, battle.state.resolve( 0x320, defender ), new String[] { tname } );
				break;

			case 13:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0x92 ) );
				break;

			case 12:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0x90 ) );
				break;

			case 10:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0xa2 ) );
				break;

			case 3:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0x88 ) );
				break;

			case 8:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0xa0 ) );
				break;

			case 4:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0x8a ) );
				break;

			case 1:
				s = Strings.message( ActionPhase.BATTLE_LOG, 15, battle.state.value( this.slot, 0x86 ) );
				break;
		}

		if (this.queued)
		{
			battle.addMessage( s );
			
			// The short argument is computed before the call: mode 0 passes 219, mode 8 passes
			// 469, mode 10 passes 501, mode 12 passes 381 and mode 3 passes 54. Other modes add no
			// pending action.
			switch( mode )
			{
				case 0:
					battle.pending.add( new PendingAction( (byte) 0, PlayerSquad.INSTANCE.describeAutomation( defender, (short) (119 + 100) ) ) );
					break;
	
				case 8:
					battle.pending.add( new PendingAction( (byte) 0, PlayerSquad.INSTANCE.describeAutomation( defender, (short) (169 + 300) ) ) );
					break;
	
				case 10:
					battle.pending.add( new PendingAction( (byte) 0, PlayerSquad.INSTANCE.describeAutomation( defender, (short) (217 + 284) ) ) );
					break;
	
				case 12:
					battle.pending.add( new PendingAction( (byte) 0, PlayerSquad.INSTANCE.describeAutomation( defender, (short) (145 + 236) ) ) );
					break;
	
				case 3:
					battle.pending.add( new PendingAction( (byte) 0, PlayerSquad.INSTANCE.describeAutomation( defender, (short) 54 ) ) );
					break;
			}
		}
		else
			battle.addMessage( s );
	}
	
	@Override
	public boolean isDeferred()
	{
		return( this.queued || super.isDeferred() );
	}

}
