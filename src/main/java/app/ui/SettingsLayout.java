/*
 * Builds a short animation sequence, attaches and shows it under Scene.root, and then calls
 * finish. The sequence is a fade, two keyframes, a move, a pulse and a delay combined with one
 * frame step, followed by a closing pulse and pause.
 */
package app.ui;

public final class SettingsLayout extends Stage2
{

	public SettingsLayout( final Player owner )
	{
		super( owner );
	}

	@Override
	public Stage2 build()
	{
		final ActionBuilder	sequence = GraphFactory.combine(
				ActionBuilder.create()
					.begin()
						.add( fade( 0, 0.4f ) )
						.add( keyframe( (byte) 2, (short) 1713, 1, 14, 0.0f, 0.9375f, EASING ) )
						.add( keyframe( (byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, EASING ) )
						.add( move( 1, 1, 1120.0f, 480.0f ) )
						.add( pulse( 14, 1 ) )
						.add( delay( 444 ) ),
				frame( -1, 444, 0, 9, 8, 0.5f ) )
					.add( pulse( 14, 0 ) )
					.add( pause( 0.4f ) )
					.end()
					.begin()
			.end();
		
		root = sequence;
		sequence.attachTo( Scene.root );

		Scene.show( root );

		finish();
		
		return( this );
	}

}
