/*
 * Builds the forest stage's animation graph. A crossfade (0.2) joins a three-part sequence and a
 * final frame: a fade; keyframes, a move and a delay; then a delay and frames. Frames, shakes,
 * pulses, flag changes and a colour tween are added to it. The result is combined with a second
 * shake and then with a pulse. The outer sequence then sets the flags back, pauses, tweens the
 * colour again and pulses. The whole graph is attached to Scene.root and shown.
 */
package app.ui;

public final class ForestStageBuilder extends Stage2 {

	public ForestStageBuilder(Player player) {
		super(player);
	}
	
	/**
	 * Inside the effect, flags 0 and 1 are set false and flag 2 true. The outer sequence sets them
	 * back to 0 and 1 true and 2 false.
	 */
	@Override
	public Stage2 build() {
		//@formatter:off 
		(root = GraphFactory.combine(
			GraphFactory.combine(
				ColorBlend.crossfade(
					ActionBuilder.create()
						.begin()
						.add(fade(1, 0.4f))
						.end().begin()
						.add(keyframe((byte)2,(short)1475,1,16,333.33334f,0.9375f,EASING))
						.add(keyframe((byte)2,(short)1425,2,16,333.33334f,0.9375f,EASING))
						.add(keyframe((byte)2,(short)1376,2,16,1666.6666f,0f,EASING))
						.add(move(2,1,960f,640f))
						.add(keyframe((byte)2,(short)1475,1,16,500f,0.78125f,EASING))
						.add(keyframe((byte)2,(short)1475,1,16,666.6667f,0.78125f,EASING))
						.add(keyframe((byte)2,(short)1475,1,16,833.3333f,0.78125f,EASING))
						.add(keyframe((byte)2,(short)1475,1,16,1000f,0.78125f,EASING))
						.add(delay(1))
						.end().begin()
						.add(delay(389))
						.add(frame(-1, 389,6,11,8,0.5f))
						.add(frame(-1, 389,5,11,8,0.5f))
						.add(frame(-1, 389,2,11,8,0.5f))
						.add(frame(-1, 389,4,11,8,0.5f))
						.add(frame(-1, 389,3,11,8,0.5f)),
					frame(-1, 389,1,11,8,0.5f), 0.2f)
				.add(frame(-1, 389,0,11,8,0.5f))
				.add(shake(16, 2, 2, 0f,0.064f,-0.19995117f,0.19995117f))
				.add(pulse(2,0,0f,0.8125f,0.05f))
				.add(shake(2,0,4,0.016f))
				.add(setFlag(2, true))
				.add(setFlag(0, false))
				.add(setFlag(1, false))
				.add(tween(16,0.75f,0f,0.75f,Palette.color(0)))
				.add(pulse(16, 1)),
			shake(16, 2, 16, 0.016f, 0.016f, 0.30004883f, 0f)),
		pulse(3,0,0f,1f,0.05f))
			.add(pulse(2,0,1f,0f,0.05f))
			.add(setFlag(0, true))
			.add(setFlag(1, true))
			.add(setFlag(2, false))
			.add(pause(0.4f))
			.add(tween(16, 0.25f, 0.75f, 0f, Palette.color(0)))
			.add(pulse(16, 0))
			.end().begin()
			.end()).attachTo(Scene.root);
		//@formatter:on
		Scene.show(root);
		// Called once the graph is attached and shown; returning this allows chaining.
		finish();
		return this;
	}
}
