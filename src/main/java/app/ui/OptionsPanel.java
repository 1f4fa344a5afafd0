package app.ui;

public final class OptionsPanel extends Layout {
    public OptionsPanel(Player player) {
        super(player);
    }

    /**
     * Layer 14 is set to 1 during the sway and layer 16 during the sprite 373 frames; both return
     * to 0 before the fade. The two tints with color 31 run from 0 to 0.75 and back.
     */
    @Override
    public final Layout buildLayout() {
        (this.root =
                ColorBlend.crossfade(GraphFactory.combine(ScaledBuilders.scaled(0.6F).add(this.cueStep((byte)2, (short)1452, 1, 14, 0F, 0.9375F, target)).add(this.layerStep(14, 1)), this.swayStep(14, 2, 1, 0.016F, 0.16F, 0.39990234F, 0.39990234F)).add(this.waitStep(1, 0.4F)).add(this.cueStep((byte)2, (short)1440, 1, 16, 0F, 0.9375F, target)).add(this.cueStep((byte)2, (short)1440, 2, 16, 500F, 0.9375F, target)).add(this.cueStep((byte)2, (short)1463, 3, 16, 0F, 0.9375F, target)).add(this.cueStep((byte)2, (short)1376, 3, 16, 1333.3334F, 0F, target)).add(this.moveStep(3, 0, 0F, 1280F)).add(this.layerStep(16, 1)).nest(this.spriteNode(373)).add(this.frameStep(-1, 373, 0, 11, 8, 0.5F)).add(this.shakeStep(16, 2, 6, 0.032F, 0.016F, 0.19995117F, 0F)), this.tintStep(16, 0.5F, 0F, 0.75F, Palette.color(31)), 0.6F).add(this.tintStep(16, 0.5F, 0.75F, 0F, Palette.color(31))).add(this.layerStep(16, 0)).end().end().end().begin().add(this.layerStep(14, 0)).add(this.fadeStep(0.4F)).end().begin().end()).bind(Scene.stage);
        // The root is bound to Scene.stage before it is registered, and finishLayout runs last.
        Scene.register(this.root);
        this.finishLayout();
        return this;
    }
}
