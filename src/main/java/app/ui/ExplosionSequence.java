/*
 * Builds an explosion as one nested graph. An inner sequence of fades, a delay, keyframes and
 * moves is combined with a frame and crossfaded twice with further frames, at weights 0.4 and then
 * 1.0. The result is combined with a shake and followed by a pulse, a pause and a closing pulse.
 * build attaches the graph to the scene root, shows it and finishes.
 */
package app.ui;

public final class ExplosionSequence extends Stage2
{
	public ExplosionSequence(final Player player)
	{
		super(player);
	}
	
	
	@Override
	public final Stage2 build()
	{						
		(root = GraphFactory.combine(ColorBlend.crossfade(ColorBlend.crossfade(
			GraphFactory.combine(ActionBuilder.create().sequence()
				.add(fade(0, 0.4f))
				.add(delay(478))
				.add(keyframe((byte)0x2, (short)1445, 1, 0xe, 0, 0.89843750f, EASING))
				.add(keyframe((byte)0x2, (short)1376, 1, 0xe, 1000, 0.0f, EASING))
				.add(move(1, 0, 0, 800))
				.add(move(1, 1, 640, 320))
				.add(keyframe((byte)0x2, (short)1445, 1, 0x10, 1083.3333333333f, 0.89843750f, EASING))
				.add(keyframe((byte)0x2, (short)1376, 1, 0x10, 2083.3333333333f, 0.0f, EASING))
				.add(move(1, 0, 1040, 800))
				.add(move(1, 1, 1680, 320))
				.add(keyframe((byte)0x2, (short)1471, 2, 0x10, 1666.6666666667f, 0.89843750f, EASING))
				.add(frame(-1, 478, 4, 9, 8, 500f/1000)),
				frame(-1, 478, 2, 9, 8, 500f/1000))
				.add(fade(1, 0.4f))
				.add(frame(-1, 478, 3, 11, 8, 750f/1000)),
				frame(-1, 478, 1, 11, 8, 750f/1000), 0.4f),
				frame(-1, 478, 0, 11, 8, 500f/1000),
				1.0f)
			.add(pulse(16, 1)), 
			shake(16, 2, 4, 0f, 0.032f, 0.30004883f, -0.30004883f))
			.add(pause(0.4f))
			.add(pulse(16, 0))
			.end().sequence().end())
			.attachTo(Scene.root);
		
		// root is assigned inside the expression above, so here it already holds the attached
		// graph.
		Scene.show(root);
		finish();
		return this;
	}
}
