package app.ui;

public final class GameLayout extends Stage2 {
	public GameLayout(Player player) {
		super(player);
	}
	@Override
	public final Stage2 build() {
		// A 0.4 wait group runs first. Effect 1873 then plays twice, 500 apart, before further
		// effects, a move and three asset 554 sprites, then a fade.
		animation = GraphFactory.merge (
				ActionBuilder.start().beginGroup().append(waitStep(0, 0.4f))
				.endGroup().beginGroup()
				.append(effectStep((byte) 2, (short)1873, 1, 14, 0.0f, 0.78125f, owner))
				.append(effectStep((byte) 2, (short)1873, 1, 14, 500f, 0.78125f, owner))
				.append(effectStep((byte) 2, (short)1783, 2, 14, 0.0f, 0.9921875f, owner))
				.append(effectStep((byte) 2, (short)1376, 2, 14, 1166.6666f, 0.0f, owner))
				.append(moveStep(2, 1, 640.0f, 320.0f))
				.withAsset((asset(554)))
				.append(spriteStep(-1, 554, 2, 9, 8, 0.5f))
				.append(spriteStep(-1, 554, 0, 9, 8, 0.5f))
				, spriteStep(-1, 554, 1, 9, 8, 0.5f))
				.append(fadeStep(0.4f))
				.endGroup().beginGroup().endGroup();
		// Bound to the current scene before playing, then refreshed.
		animation .bindTo (Scene.current);Scene.play(animation);refresh();
		return this;
	}
}
