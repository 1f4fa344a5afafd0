/*
 * Builds a menu stage animation. A 0.6-scaled builder with a shake and keyframe is combined with a
 * second keyframe and a fade. A further track of a delay, pulse, frame steps and a shake is
 * combined with another keyframe, followed by a pulse and a pause. The graph is then attached to
 * the scene root, shown, and the stage finished.
 */
package app.ui;

public final class MenuLayout extends Stage2 {
	public MenuLayout(Player player) {
		super(player);
	}
	@Override
	public final Stage2 build() {
		root = GraphFactory.combine (
				GraphFactory.combine (
						ScaledBuilders.createScaled(0.6f)
						.add(shake(14, 2, 2, 0.032f, 0.064f, 0.19995117f, -0.19995117f))

						.add(keyframe((byte) 2, (short)1489, 1, 14, 0.0f, 0.8984375f, EASING))
						, keyframe((byte) 2, (short)1490, 2, 14, 0.0f, 0.46875f, EASING)
						)
				.add(fade(1, 0.4f))
				.end()
				.begin()
				.add((delay(382)))
				.add(pulse(16, 1))
				.add(frame(-1, 382, 0, 11, 8, 0.5f))
				.add(frame(-1, 382, 1, 11, 8, 0.5f))
				.add(shake(16, 2, 1, 0.032f, 0.064f, -0.19995117f, 0.19995117f))
				, keyframe((byte) 2, (short)1420, 1, 16, 0.0f, 0.9375f, EASING)
				)
			.add(pulse(16, 0))
			.add(pause(0.4f))
			.end().begin().end();
		root .attachTo (Scene.root);Scene.show(root);finish();
		return this;
	}
}
