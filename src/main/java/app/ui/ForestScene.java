/*
 * Composes one nested action tree from crossfades, keyframes, fades, pulses, delays, frames, a
 * shake and pauses, then makes it the root, attaches it under Scene.root, shows it and calls
 * finish.
 */
package app.ui;

public final class ForestScene extends Stage2 {
	public ForestScene(Player layoutManager) {
		super(layoutManager);
	}

	@Override
	public final Stage2 build() {
		// Each add, loop, pause and end applies to the result of the call before it, so reordering
		// the chain changes the composed sequence.
		ActionBuilder scrollTable = GraphFactory.combine(ColorBlend.crossfade(
			ColorBlend.crossfade(ScaledBuilders.createScaled(0.6F), 
				keyframe((byte)2, (short)1444, 1, 14, 0.0F, 0.9921875F, EASING), 0.04F)
			    .add(fade(1, 0.4F)).loop().loop().pause(0.08F).end()
			    .add(keyframe((byte)2, (short)1420, 2, 16, 0.0F, 0.9921875F, EASING))
			    .add(keyframe((byte)2, (short)1434, 2, 16, 333.33334F, 0.78125F, EASING))
			    .add(pulse(16, 1))
			    .add(delay(674))
			    .add(frame(-1, 674, 0, 11, 8, 0.5F)),
			frame(-1, 674, 1, 11, 8, 0.5F), 0.24F
		), shake(16, 2, 4, 0.0F, 0.048F, 0.39990234F, -0.39990234F)
		).add(pause(0.4F)).add(pulse(16, 0)).loop().end().loop();
		this.root = scrollTable;
		scrollTable.attachTo(Scene.root);
		Scene.show(this.root);
		finish();
		return this;
	}
}
