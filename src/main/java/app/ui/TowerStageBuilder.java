/*
 * Builds the tower stage's animation graph. A 1.7 crossfade joins a sequence and frame 6. The
 * sequence runs a fade, four keyframes, a pulse, a delay of 592 and frames 0, 7 and 1 to 5. A
 * shake is added to the crossfade, and the result is combined with an identical shake. A pulse and
 * a pause follow, and the graph is attached to Scene.root and shown.
 */
package app.ui;

public final class TowerStageBuilder extends Stage2 {
	
	public TowerStageBuilder(Player player) {
		super(player);
	}
	
	/**
	 * Frames are added in the order 0, 7, 1 to 5, with 6 last as the crossfade partner.
	 */
	@Override
	public Stage2 build() {	//@formatter:off 
		(root = GraphFactory.combine(
				ColorBlend.crossfade(
					ActionBuilder.create()
						.begin()
						.add(fade(0, 0.4f))
						.add(keyframe((byte)2, (short)1452,1,14,0f,0.8984375f,EASING))
						.add(keyframe((byte)2, (short)1452,2,14,416.66666f,0.8984375f,EASING))
						.add(keyframe((byte)2, (short)1452,1,14,666.6667f,0.8984375f,EASING))
						.add(keyframe((byte)2, (short)1359,2,14,1666.6666f,0.9375f,EASING))
						.add(pulse(14, 1))
						.add(delay(592))
						.add(frame(-1, 592,0,9,8,0.5f))
						.add(frame(-1, 592,7,9,8,0.5f))
						.add(frame(-1, 592,1,9,8,0.5f))
						.add(frame(-1, 592,2,9,8,0.5f))
						.add(frame(-1, 592,3,9,8,0.5f))
						.add(frame(-1, 592,4,9,8,0.5f))
						.add(frame(-1, 592,5,9,8,0.5f)),
					frame(-1, 592,6,9,8,0.5f), 1.7f)
				.add(shake(14, 2, 1, 0.016f,0.048f,0f,0.30004883f)),
			shake(14, 2, 1, 0.016f,0.048f,0f,0.30004883f))
			.add(pulse(14, 0))
			.add(pause(0.4f))
			.end().begin()
			.end()
		).attachTo(Scene.root);
		//@formatter:on
		Scene.show(root);
		// Runs after the graph is shown; returning this allows chaining.
		finish();
		return this;
	}
}
