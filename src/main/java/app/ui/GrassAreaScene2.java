package app.ui;

public final class GrassAreaScene2 extends Layout
{
	public GrassAreaScene2(final Player player)
	{
		super(player);
	}

	/**
	 * Tint goes from 0 to 13/16 (0.8125) and back, colorFade from 0 to 0.375 and back, with toggle
	 * 16 set to 1 then 0.
	 */
	@Override
	public final Layout build()
	{
		(root = Menu.attach(
			TweenUtil.blend(
				ActionBuilder.create()
					.begin()
						.add(fade(0, 0.4f))
					.end()
					.begin()
						.add(tint(4, 10570, 0f, 13f/ 16f, 0.1f))
						.add(playSound((byte)2, (short)1455, 1, 14, 0f, 127f/ 128f, soundTarget))
						.add(playSound((byte)2, (short)1427, 2, 14,  0f, 35f/ 64f, soundTarget))
						.add(playSound((byte)2, (short)1427, 2, 14,  500f, 35f/ 64f, soundTarget))
						.using(sprite(574))
						.add(frame(-1, 574, 0, 9, 8, 0.25f))
						.add(frame(-1, 574, 1, 9, 8, 0.25f))
						.add(frame(-1, 574, 2, 9, 8, 0.25f))
					.add(pause(0.75f))
						.next()
						.delay(0.48f)
						.begin(),
					frame(-1, 574, 2, 9, 8, 0.25f), 1.68f)
						.add(playSound((byte)2, (short)1450, 2, 16, 0f, 25f/ 64f, soundTarget))
						.add(pan(2, 1, 560f, 400f))
						.add(playSound((byte)2, (short)1376, 2, 16, 1000f, 0f, soundTarget))
						.add(colorFade(16, 0.75f, 0f, 0.375f, Palette.color(5125)))
						.add(toggle(16, 1)),
				sway(16, 2, 12, 0.016f, 0.016f, 0.19995117f, 0f))
						.add(tint(4, 10570, 13f/ 16f, 0f, 0.1f))
						.add(colorFade(16, 0.75f, 0.375f, 0f, Palette.color(5125)))
						.add(toggle(16, 0))
					.end()
					.begin()
				.end()
			).addTo(navigator.stage);

		// Root is attached to the stage before it is presented and started.
		this.navigator.present(root);

		this.start();

		return this;
	}
}
