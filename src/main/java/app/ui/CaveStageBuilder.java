/*
 * Builds the cave stage's animation graph and shows it. One action sequence runs pulses, a fade, a
 * delay, frames, three keyframes and a shake; it is combined with one more frame and followed by
 * pulses and a pause. The graph is then attached to Scene.root and shown.
 */
package app.ui;

public final class CaveStageBuilder extends Stage2 {

	public CaveStageBuilder(Player player) {
		super(player);
	}
	
	@Override
	public Stage2 build() {
		//@formatter:off 
		(root = GraphFactory.combine(
				ActionBuilder.create()
					.begin()
					.add(pulse(2, 0,0f,0.5f,0.075f))
					.add(fade(1, 0.4f))
					.add(delay(692))
					.add(frame(-1, 692,3,11,8,0.5f))
					.add(frame(-1, 692,4,11,8,0.5f))
					.add(keyframe((byte)2, (short)1759,3,16,166.66667f,0.3125f,EASING))
					.add(keyframe((byte)2, (short)1522,1,16,1000f,0.390625f,EASING))
					.add(keyframe((byte)2, (short)1491,2,16,666.6667f,0.9921875f,EASING))
					.add(pulse(16, 1))
					.add(shake(16, 2, 1, 0f,0.032f,0.100097656f,-0.100097656f))
					.add(frame(-1, 692,0,11,8,0.5f))
					.add(frame(-1, 692,1,11,8,0.5f)),
				frame(-1, 692,2,11,8,0.5f))
			.add(pulse(16, 0))
			.add(pulse(2, 0,0.5f,0f,0.075f))
			.add(pause(0.4f))
			.end().begin()
			.end()
		).attachTo(Scene.root);
		//@formatter:on
		Scene.show(root);
		// Runs only after the graph is attached and shown, and build returns this so the call can
		// be chained.
		finish();
		return this;
	}
}
