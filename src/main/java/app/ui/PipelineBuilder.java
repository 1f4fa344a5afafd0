package app.ui;

public final class PipelineBuilder extends Stage2 {

    public PipelineBuilder(Player state) {
        super(state);
    }

    /**
     * The chain is bound to Scene.root before registration. finish runs after registration, and
     * build returns this.
     */
    @Override
    public final Stage2 build() {
        (pipeline = Overlays.overlay(Blends.blend(Fades.crossFade(Pipelines.start().group().output(bufferPass(18, true)).add(fadePass(1, 0.4F)).end().group().output(layerPass(247)),
                spritePass(-1, 247, 0, 11, 8, 0.25F), 0.12F).add(copyPass(16, 1))
                .add(wavePass(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
                .add(texturePass((byte) 2, (short) 1426, 1, 16, 0.0F, 0.9375F, defaultCondition))
                .add(texturePass((byte) 2, (short) 1425, 2, 16, 0.0F, 0.703125F, defaultCondition)),
                texturePass((byte) 2, (short) 1376, 2, 16, 1000.0F, 0.0F, defaultCondition), 0.18F), spritePass(-1, 247, 1, 11, 8, 0.25F))
                .add(alphaPass(0.4F)).add(copyPass(16, 0)).output(bufferPass(18, false)).end().group().end()).bind(Scene.root);
        // Registration uses the pipeline just bound, so it must follow the assignment above.
        Scene.register(pipeline);
        this.finish();
        return this;
    }
}
