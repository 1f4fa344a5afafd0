/*
 * Builds a one-shot intro sequence. build chains a fade, three keyframes, a pulse, a delay and two
 * combined frames, then a pulse and a pause. It attaches the result to the scene root, shows it,
 * calls finish and returns itself.
 */
package app.ui;

public final class IntroState extends Stage2 {
	public IntroState(final Player self) {
		super(self);
	}

	@Override
	public final Stage2 build() {
		ActionBuilder action0 = ActionBuilder.create().begin();
		ActionBuilder action1;
		action1 = GraphFactory.combine(action0.add(this.fade(1, 0.4F)).add(this.keyframe((byte) 2, (short) 1723, 2, 16, 0.0F, 60.0F / 61.44F, this.EASING))
			    .add(this.keyframe((byte) 2, (short) 1723, 1, 16, 1000.0F / 3.0F, 20.0F / 51.2F, this.EASING))
			    .add(this.keyframe((byte) 2, (short) 1358, 2, 16, 5000.0F / 3.0F, 44.0F / 51.2F, this.EASING)).add(this.pulse(14, 1))
			    .add(this.delay(352)).add(this.frame(-1, 352, 0, 11, 8, 0.5F)), this.frame(-1, 352, 1, 11, 8, 0.5F))
			    .add(this.pulse(14, 0)).add(this.pause(0.4F)).end().begin().end();
		// Stored in root first, so Scene.show receives the same built chain that was attached.
		this.root = action1;
		action1.attachTo(Scene.root);
		Scene.show(this.root);
		this.finish();
		return this;
	}
}
