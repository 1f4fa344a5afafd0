package app.ui;

public final class MenuLayout extends Stage2 {
	public MenuLayout(Player player) {
		super(player);
	}
	@Override
	public final Stage2 build() {
		// Offset and two effect steps run first, then a 0.4 wait. Asset 382 sprites follow with
		// the offset sign reversed and a third effect, then a layer reset and fade.
		animation = GraphFactory.merge (
				GraphFactory.merge (
						ScaledBuilders.createScaled(0.6f)
						.append(offsetStep(14, 2, 2, 0.032f, 0.064f, 0.19995117f, -0.19995117f))

						.append(effectStep((byte) 2, (short)1489, 1, 14, 0.0f, 0.8984375f, owner))
						, effectStep((byte) 2, (short)1490, 2, 14, 0.0f, 0.46875f, owner)
						)
				.append(waitStep(1, 0.4f))
				.endGroup()
				.beginGroup()
				.withAsset((asset(382)))
				.append(layerStep(16, 1))
				.append(spriteStep(-1, 382, 0, 11, 8, 0.5f))
				.append(spriteStep(-1, 382, 1, 11, 8, 0.5f))
				.append(offsetStep(16, 2, 1, 0.032f, 0.064f, -0.19995117f, 0.19995117f))
				, effectStep((byte) 2, (short)1420, 1, 16, 0.0f, 0.9375f, owner)
				)
			.append(layerStep(16, 0))
			.append(fadeStep(0.4f))
			.endGroup().beginGroup().endGroup();
		// Bound to the current scene before playing. Returning this lets callers chain.
		animation .bindTo (Scene.current);Scene.play(animation);refresh();
		return this;
	}
}
