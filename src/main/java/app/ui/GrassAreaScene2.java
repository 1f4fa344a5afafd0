/*
 * Builds and starts a scripted scene: a fade, keyframes, a delay and frames, a crossfade into a
 * final frame, then a move, a colour tween, a pulse and a shake. The result is attached to the
 * scene root and shown.
 */
package app.ui;

public final class GrassAreaScene2 extends Stage2
{
	public GrassAreaScene2(final Player player)
	{
		super(player);
	}

	/**
	 * Effects opened before the shake are undone after it: the pulse with 10570 runs from 0 to
	 * 13/16 and back, and the tween from 0 to 0.375 and back.
	 */
	@Override
	public final Stage2 build()
	{
		(root = GraphFactory.combine(
			ColorBlend.crossfade(
				ActionBuilder.create()
					.begin()
						.add(fade(0, 0.4f))
					.end()
					.begin()
						.add(pulse(4, 10570, 0f, 13f/ 16f, 0.1f))
						.add(keyframe((byte)2, (short)1455, 1, 14, 0f, 127f/ 128f, EASING))
						.add(keyframe((byte)2, (short)1427, 2, 14,  0f, 35f/ 64f, EASING))
						.add(keyframe((byte)2, (short)1427, 2, 14,  500f, 35f/ 64f, EASING))
						.add(delay(574))
						.add(frame(-1, 574, 0, 9, 8, 0.25f))
						.add(frame(-1, 574, 1, 9, 8, 0.25f))
						.add(frame(-1, 574, 2, 9, 8, 0.25f))
					.add(pause(0.75f))
						.begin()
						.pause(0.48f)
						.begin(),
					frame(-1, 574, 2, 9, 8, 0.25f), 1.68f)
						.add(keyframe((byte)2, (short)1450, 2, 16, 0f, 25f/ 64f, EASING))
						.add(move(2, 1, 560f, 400f))
						.add(keyframe((byte)2, (short)1376, 2, 16, 1000f, 0f, EASING))
						.add(tween(16, 0.75f, 0f, 0.375f, Palette.color(5125)))
						.add(pulse(16, 1)),
				shake(16, 2, 12, 0.016f, 0.016f, 0.19995117f, 0f))
						.add(pulse(4, 10570, 13f/ 16f, 0f, 0.1f))
						.add(tween(16, 0.75f, 0.375f, 0f, Palette.color(5125)))
						.add(pulse(16, 0))
					.end()
					.begin()
				.end()
			).attachTo(Scene.root);

		Scene.show(root);

		this.finish();

		return this;
	}
}
