package app.ui;

public final class SettingsLayout extends Layout
{

	public SettingsLayout( final BattleUnit owner )
	{
		super( owner );
	}

	@Override
	public Layout buildLayout()
	{
		// pause(444) matches the 444 passed to frame. pulse(14, 1) is reset by pulse(14, 0) before
		// the shake.
		final AnimSequence	sequence = Sequencer.append(
				AnimSequence.begin()
					.group()
						.then( fade( 0, 0.4f ) )
						.then( sprite( (byte) 2, (short) 1713, 1, 14, 0.0f, 0.9375f, palette ) )
						.then( sprite( (byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, palette ) )
						.then( rect( 1, 1, 1120.0f, 480.0f ) )
						.then( pulse( 14, 1 ) )
						.with( pause( 444 ) ),
				frame( -1, 444, 0, 9, 8, 0.5f ) )
					.then( pulse( 14, 0 ) )
					.then( shake( 0.4f ) )
					.end()
					.group()
			.end();
		
		// root and sequence are the same object, so attaching sequence attaches root.
		root = sequence;
		sequence.attachTo( Scene.screen );

		Scene.show( root );

		finish();
		
		return( this );
	}

}
