/*
 * Builds a stage animation from a fade, keyframes, a move, a delay, frame steps and a pause, then
 * combines it with one more frame step.
 */
package app.ui;

public final class GameLayout extends Stage2 {
	public GameLayout(Player player) {
		super(player);
	}
	@Override
	public final Stage2 build() {
		root = GraphFactory.combine (
				ActionBuilder.create().begin().add(fade(0, 0.4f))
				.end().begin()
				.add(keyframe((byte) 2, (short)1873, 1, 14, 0.0f, 0.78125f, EASING))
				.add(keyframe((byte) 2, (short)1873, 1, 14, 500f, 0.78125f, EASING))
				.add(keyframe((byte) 2, (short)1783, 2, 14, 0.0f, 0.9921875f, EASING))
				.add(keyframe((byte) 2, (short)1376, 2, 14, 1166.6666f, 0.0f, EASING))
				.add(move(2, 1, 640.0f, 320.0f))
				.add((delay(554)))
				.add(frame(-1, 554, 2, 9, 8, 0.5f))
				.add(frame(-1, 554, 0, 9, 8, 0.5f))
				, frame(-1, 554, 1, 9, 8, 0.5f))
				.add(pause(0.4f))
				.end().begin().end();
		// The graph is attached to the scene root before it is shown, and finish() is called only
		// once both steps are done.
		root .attachTo (Scene.root);Scene.show(root);finish();
		return this;
	}
}
