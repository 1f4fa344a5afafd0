package app.ui;

public final class ForestScene extends Layout {
	public ForestScene(Player layoutManager) {
		super(layoutManager);
	}

	@Override
	public final Layout build() {
		TweenNode scrollTable = Menu.compose(TweenUtil.mix(
			BlendBuilder.cloudPillar(TweenRoots.root(0.6F), 
				makeSprite((byte)2, (short)1444, 1, 14, 0.0F, 0.9921875F, atlas), 0.04F)
			    .then(pulse(1, 0.4F)).loop().loop().pause().delay(0.08F).end()
			    .then(makeSprite((byte)2, (short)1420, 2, 16, 0.0F, 0.9921875F, atlas))
			    .then(makeSprite((byte)2, (short)1434, 2, 16, 333.33334F, 0.78125F, atlas))
			    .then(pose(16, 1))
			    .withColor(frameRange(674))
			    .then(keyframe(-1, 674, 0, 11, 8, 0.5F)),
			keyframe(-1, 674, 1, 11, 8, 0.5F), 0.24F
		), bounce(16, 2, 4, 0.0F, 0.048F, 0.39990234F, -0.39990234F)
		).then(shake(0.4F)).then(pose(16, 0)).loop().end().loop();
		// The composed tween becomes rootAction and is attached to the screen and pushed before
		// initLayout runs. The method returns this so calls can be chained.
		this.rootAction = scrollTable;
		scrollTable.monitor(Navigator.screen);
		Navigator.push(this.rootAction);
		initLayout();
		return this;
	}
}
