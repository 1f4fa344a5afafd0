package app.ui;

public final class ShopScreen3 extends Stage2 {
    public ShopScreen3(Player gfx) {
        super(gfx);
    }

    @Override
    public final Stage2 buildLayout() {
        // Same builder pattern as the lobby. The cells for sprite 468 use indices 0 to 4, and
        // index 0 is the crossfade's second argument.
        this.root = Menu.create(ColorBlend.crossfade(ActionBuilder.getInstance().begin().add(this.fade(1, 0.4F)).endGroup().begin().add(this.createPanel(14, 2, 3, 0.016F, 0.096F, 1.0F, 0.0F)).add(this.createBar((byte)2, (short)1411, 1, 16, 333.33334F, 0.9375F, this.barTexture)).add(this.createBar((byte)2, (short)1376, 1, 16, 1250.0F, 0.0F, this.barTexture)).add(this.createBar((byte)2, (short)1447, 2, 16, 0.0F, 0.78125F, this.barTexture)).add(this.createBar((byte)2, (short)1420, 1, 16, 1000.0F, 0.9375F, this.barTexture)).add(this.createBar((byte)2, (short)1424, 2, 16, 1000.0F, 0.78125F, this.barTexture)).setSprite(this.sprite(468)).add(this.createCell(-1, 468, 3, 11, 8, 0.5F)).add(this.createCell(-1, 468, 4, 11, 8, 0.5F)).add(this.createCell(-1, 468, 2, 11, 8, 0.5F)).add(this.createCell(-1, 468, 1, 11, 8, 0.5F)), this.createCell(-1, 468, 0, 11, 8, 0.5F), 0.8F).add(this.createDigit(16, 1)), this.createGrid(16, 2, 2, 0.0F, 0.032F, -0.19995117F, 0.19995117F)).add(this.createDigit(16, 0)).add(this.spacer(0.4F)).endGroup().begin().endGroup();
        // The transition is set before the push, and finish runs after it.
        this.root.setTransition(Navigator.FADE);
        Navigator.push(this.root);
        this.finish();
        return this;
    }
}
