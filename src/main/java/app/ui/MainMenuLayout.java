/*
 * Builds one nested animation graph and puts it on screen. build composes ActionBuilder sequences
 * through GraphFactory.combine and one ColorBlend.crossfade, stores the result in the inherited
 * root, attaches it under Scene.root, shows it, then calls finish. It returns this, so the call
 * can be chained.
 */
package app.ui;

public final class MainMenuLayout extends Stage2
{

	public MainMenuLayout( final Player owner )
	{
		super( owner );
	}

	@Override
	public Stage2 build()
	{
		// The innermost builder holds a fade, delay and flag set, then pulses, shakes, keyframes,
		// moves and three frame steps. The fourth frame step is blended in by crossfade with 0.4f.
		// The outer combines set flags 0 and 1 back to true after the chain set them false.
		root = ActionBuilder.create().add(
			GraphFactory.combine(
				GraphFactory.combine(
					GraphFactory.combine(
						ColorBlend.crossfade(
							GraphFactory.combine(
								ActionBuilder.create()
									.begin()
										.add( fade( 1, 0.4f ) )
										.add( delay( 26 ) )
										.add( setFlag( 2, true ) )
									.end()
									.begin(),
								pulse( 4, 0, 0.0f, 0.9375f, 0.025f ) )
								.add( shake( 4, 0, 24, 1.12f ) )
								.add( setFlag( 1, false ) )
								.add( setFlag( 0, false ) )
								.add( pulse( 4, 0, 0.9375f, 0.0f, 0.025f ) )
								.add( keyframe( (byte) 2, (short) 1418, 1, 16, 0.0f, 0.78125f, EASING ) )
								.add( keyframe( (byte) 2, (short) 1376, 1, 16, 1333.3334f, 0.0f, EASING ) )
								.add( move( 1, 0, 0.0f, 1120.0f ) )
								.add( move( 1, 1, 800.0f, 480.0f ) )
								.add( keyframe( (byte) 2, (short) 1475, 2, 16, 333.33334f, 0.9921875f, EASING ) )
								.add( keyframe( (byte) 2, (short) 1475, 2, 16, 666.6667f, 0.390625f, EASING ) )
								.add( keyframe( (byte) 2, (short) 1475, 2, 16, 1000.0f, 0.234375f, EASING ) )
								.add( keyframe( (byte) 2, (short) 1475, 2, 16, 1333.3334f, 0.078125f, EASING ) )
								.add( delay( 497 ) )
								.add( frame( -1, 497, 0, 11, 8, 0.5f ) )
								.add( frame( -1, 497, 1, 11, 8, 0.5f ) )
								.add( frame( -1, 497, 2, 11, 8, 0.5f ) ),
							frame( -1, 497, 3, 11, 8, 0.5f ),
							0.4f )
							.add( pulse( 16, 1 ) ),
						shake( 16, 2, 4, 0.016f, 0.032f, -0.30004883f, 0.39990234f ) ),
					pulse( 4, 0, 0.0f, 0.9375f, 0.05f ) )
					.add( setFlag( 0, true ) )
					.add( setFlag( 1, true ) )
				.end()
				.begin()
					.add( pulse( 16, 0 ) )
					.add( pause( 0.4f ) ),
				pulse( 4, 0, 0.9375f, 0.0f, 0.025f ) ) );
		
		// root must be assigned before this point, because both this call and Scene.show read it.
		root.attachTo( Scene.root );
		
		Scene.show( root );

		finish();
		
		return( this );
	}
	
}
