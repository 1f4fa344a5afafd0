/*
 * Builds a staged animation, shows it under Scene.root, then calls finish and returns this. The
 * graph is four nested ColorBlend.crossfade calls, each pairing the sequence so far with a shake.
 * A final shake, a clear of flag 14 and a pause follow. Flag 14 is set true after the innermost
 * blend.
 */
package app.ui;

public final class ShopLayout extends Stage2
{

	public ShopLayout( final Player owner )
	{
		super( owner );
	}

	@Override
	public Stage2 build()
	{
		// Each level adds one more keyframe than the last and spaces them more tightly: 2
		// keyframes 266.67 apart, then 3 at 200, 4 at 133.33 and 5 at 66.67. Across the same
		// levels the shake's third argument rises from 2 to 5, and the crossfade's last argument
		// goes 0.64, 1.36, 2.0, 2.4.
		root = ColorBlend.crossfade(
			ColorBlend.crossfade(
				ColorBlend.crossfade(
					ColorBlend.crossfade(
						ActionBuilder.create()
							.begin()
								.add( fade( 0, 0.4f ) )
							.end()
							.begin()
								.add( keyframe( (byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, EASING ) )
								.add( keyframe( (byte) 2, (short) 1437, 5, 2, 266.66666f, 0.9921875f, EASING ) ),
						shake( 14, 3, 2, 0.0f, 0.064f, 0.5f, 0.0f ),
						0.64f )
						.add( setFlag( 14, true ) )
						.add( keyframe( (byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, EASING ) )
						.add( keyframe( (byte) 2, (short) 1437, 5, 2, 200.0f, 0.9921875f, EASING ) )
						.add( keyframe( (byte) 2, (short) 1437, 5, 2, 400.0f, 0.9921875f, EASING ) ),
					shake( 14, 3, 3, 0.0f, 0.048f, 1.0f, 0.0f ),
					1.36f )
					.add( keyframe( (byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, EASING ) )
					.add( keyframe( (byte) 2, (short) 1437, 5, 2, 133.33333f, 0.9921875f, EASING ) )
					.add( keyframe( (byte) 2, (short) 1437, 5, 2, 266.66666f, 0.9921875f, EASING ) )
					.add( keyframe( (byte) 2, (short) 1437, 5, 2, 400.0f, 0.9921875f, EASING ) ),
				shake( 14, 3, 4, 0.0f, 0.032f, 1.5f, 0.0f ),
				2.0f )
				.add( keyframe( (byte) 2, (short) 1437, 5, 2, 0.0f, 0.9921875f, EASING ) )
				.add( keyframe( (byte) 2, (short) 1437, 5, 2, 66.666664f, 0.9921875f, EASING ) )
				.add( keyframe( (byte) 2, (short) 1437, 5, 2, 133.33333f, 0.9921875f, EASING ) )
				.add( keyframe( (byte) 2, (short) 1437, 5, 2, 200.0f, 0.9921875f, EASING ) )
				.add( keyframe( (byte) 2, (short) 1437, 5, 2, 266.66666f, 0.9921875f, EASING ) ),
			shake( 14, 3, 5, 0.0f, 0.016f, 2.0f, 0.0f ),
			2.4f )
			.add( shake( 14, 1, 0, 0.0f, 0.0f, 0.0f, -32.0f ) )
			.add( setFlag( 14, false ) )
			.add( pause( 0.25f ) )
			.end()
			.end()
			.end()
			.begin()
			.end();
		
		root.attachTo( Scene.root );

		Scene.show( root );

		finish();
		
		return( this );
	}

}
