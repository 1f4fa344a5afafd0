package app.ui;

/**
 * Same build pattern as BackgroundStep.
 */
public final class ForegroundStep extends Stage2 {

    public ForegroundStep(Player aOwnerPlayer) {
        super(aOwnerPlayer);
    }

    @Override
    public Stage2 build() {
        // Sound offsets run 0, 183.33, 733.33, 833.33 in one sheet. Layer 16 goes to 1 after the
        // 0.2 crossfade and back to 0 after the overlaid shake.
        this.animation = Overlay.overlay(Blend.blend(Blend.blend(Crossfade.crossfade(Sequence.create().begin().use(spriteSheet(694)).then(sound((byte) 2, (short) 1421, 1, 16, 0.0f, 0.9921875f, soundOrigin)).then(sound((byte) 2, (short) 1423, 2, 16, 183.33333f, 0.9921875f, soundOrigin)).then(sound((byte) 2, (short) 1421, 1, 16, 733.3333f, 0.9921875f, soundOrigin)).then(sound((byte) 2, (short) 1423, 2, 16, 833.3333f, 0.9921875f, soundOrigin)).then(frames(-1, 694, 5, 11, 8, 0.5f)).then(frames(-1, 694, 2, 11, 8, 0.5f)), frames(-1, 694, 3, 11, 8, 0.5f), 0.2f).then(toggleLayer(16, 1)), shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f), 0.6f).then(frames(-1, 694, 4, 11, 8, 0.5f)).then(frames(-1, 694, 0, 11, 8, 0.5f)), frames(-1, 694, 1, 11, 8, 0.5f), 0.8f), shake(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f)).then(toggleLayer(16, 0)).end().begin().end();
        // Attached to the clock before it is registered, as in BackgroundStep.
        this.animation.attach(Animator.clock);
        Animator.register(this.animation);
        finish();
        return this;
    }
}
