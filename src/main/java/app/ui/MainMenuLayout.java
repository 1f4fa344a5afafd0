package app.ui;

public final class MainMenuLayout extends Layout
{

	public MainMenuLayout( final BattleUnit owner )
	{
		super( owner );
	}

	@Override
	public Layout buildLayout()
	{
		// Each move(4, ...) from 0.0 to 0.9375 is matched later by one from 0.9375 back to 0.0.
		// The four 1475 sprites sit at x = 333.33, 666.67, 1000 and 1333.33, equal quarters of
		// 1333.33.
		root = LayoutBuilder.build(
			Sequencer.append(
				Sequencer.append(
					Overlay.overlay(
						Crossfade.crossfade(
							Sequencer.append(
								AnimSequence.begin()
									.group()
										.then( fade( 1, 0.4f ) )
										.with( delay( 26 ) )
										.with( slide( 2, true ) )
									.end()
									.group(),
								move( 4, 0, 0.0f, 0.9375f, 0.025f ) )
								.then( scale( 4, 0, 24, 1.12f ) )
								.with( slide( 1, false ) )
								.with( slide( 0, false ) )
								.then( move( 4, 0, 0.9375f, 0.0f, 0.025f ) )
								.then( sprite( (byte) 2, (short) 1418, 1, 16, 0.0f, 0.78125f, palette ) )
								.then( sprite( (byte) 2, (short) 1376, 1, 16, 1333.3334f, 0.0f, palette ) )
								.then( rect( 1, 0, 0.0f, 1120.0f ) )
								.then( rect( 1, 1, 800.0f, 480.0f ) )
								.then( sprite( (byte) 2, (short) 1475, 2, 16, 333.33334f, 0.9921875f, palette ) )
								.then( sprite( (byte) 2, (short) 1475, 2, 16, 666.6667f, 0.390625f, palette ) )
								.then( sprite( (byte) 2, (short) 1475, 2, 16, 1000.0f, 0.234375f, palette ) )
								.then( sprite( (byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.078125f, palette ) )
								.with( pause( 497 ) )
								.then( frame( -1, 497, 0, 11, 8, 0.5f ) )
								.then( frame( -1, 497, 1, 11, 8, 0.5f ) )
								.then( frame( -1, 497, 2, 11, 8, 0.5f ) ),
							frame( -1, 497, 3, 11, 8, 0.5f ),
							0.4f )
							.then( pulse( 16, 1 ) ),
						bounce( 16, 2, 4, 0.016f, 0.032f, -0.30004883f, 0.39990234f ) ),
					move( 4, 0, 0.0f, 0.9375f, 0.05f ) )
					.with( slide( 0, true ) )
					.with( slide( 1, true ) )
				.end()
				.group()
					.then( pulse( 16, 0 ) )
					.then( shake( 0.4f ) ),
				move( 4, 0, 0.9375f, 0.0f, 0.025f ) ) );
		
		// The tree is attached and shown before finish() runs. Returning this lets the caller
		// chain.
		root.attachTo( Scene.screen );
		
		Scene.show( root );

		finish();
		
		return( this );
	}
	
}
