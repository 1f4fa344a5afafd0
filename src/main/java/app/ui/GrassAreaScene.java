/*
 * Builds and starts a scripted scene. The action sequence runs an opening fade, a run of
 * keyframes, a delay and frames, a crossfade into a final frame, then a pulse, a shake, a pause
 * and a closing pulse. The result is attached to the scene root and shown.
 */
package app.ui;

public final class GrassAreaScene extends Stage2
{
	public GrassAreaScene(final Player player)
	{
		super(player);
	}

	/**
	 * The later keyframes repeat the same values every 83.3334 time units from 1000, alternating
	 * their third argument between 1 and 2.
	 */
	@Override
	public final Stage2 build()
	{
		(root = GraphFactory.combine(ColorBlend.crossfade(

				ActionBuilder.create().begin()

						.add(fade(1, 0.4f))

						.end()

						.begin()
							.add(keyframe((byte) 2, (short) 1476, 1, 16, 0.0f, 0.9375f, EASING))
							.add(keyframe((byte) 2, (short) 1455, 2, 16, 0.0f, 0.703125f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 1, 16, 1000.0f, 0.8984375f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 2, 16, 1083.3334f, 0.8984375f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 1, 16, 1166.6666f, 0.8984375f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 2, 16, 1250.0f, 0.8984375f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 1, 16, 1333.3334f, 0.8984375f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 2, 16, 1416.6666f, 0.8984375f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 1, 16, 1500.0f, 0.8984375f, EASING))
							.add(keyframe((byte) 2, (short) 1475, 2, 16, 1583.3334f, 0.8984375f, EASING))
							.add(delay(618))
							.add(frame(-1, 618, 0, 11, 8, 0.5f))
							.add(frame(-1, 618, 1, 11, 8, 0.5f)),
						frame(-1, 618, 2, 11, 8, 0.5f), 1.2f)
							.add(pulse(16, 1)),
						shake(16, 2, 7, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
							.add(pause(0.4f))
							.add(pulse(16, 0))
						.end()
						.begin()
					.end()
			).attachTo(Scene.root);

		Scene.show(root);

		finish();

		return this;
	}
}
