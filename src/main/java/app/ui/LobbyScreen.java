package app.ui;

public final class LobbyScreen extends Stage2 {
    public LobbyScreen(Player host) {
        super(host);
    }

    @Override
    public final Stage2 buildLayout() {
        // The whole layout tree is one chained builder expression. Each call joins the group
        // opened by the nearest open begin, so moving a call changes its group.
        this.root = Builder.build(ColorBlend.crossfade(GraphFactory.createFill(ActionBuilder.getInstance().begin().withOpacity(0.6F), this.createFrame(4, 0, 0.0F, 0.75F, 0.075F)).setSprite(this.sprite(3109)).add(this.animation(3109, 1, 9, 11, 0.5F, 1440.0F)).add(this.createBar((byte)2, (short)1843, 1, 14, 0.0F, 0.78125F, this.barTexture)), this.createBar((byte)2, (short)1848, 2, 14, 250.0F, 0.46875F, this.barTexture), 0.6F).add(this.fade(1, 0.8F)).endGroup().endGroup().pack().withOpacity(1.2F).begin().add(this.createCell(-1, 3109, 0, 11, 8, 0.5F)).add(this.createBar((byte)2, (short)1713, 1, 16, 666.6667F, 0.9921875F, this.barTexture)).add(this.createBar((byte)2, (short)1350, 1, 16, 2166.6667F, 0.0F, this.barTexture)).add(this.viewport(1, 1, 1280.0F, 800.0F)).add(this.createDigit(16, 1)).endGroup().endGroup().endGroup().begin().add(this.spacer(0.4F)).add(this.createDigit(16, 0)).add(this.createFrame(4, 0, 0.75F, 0.0F, 0.075F)), this.createGrid(16, 2, 1, 0.032F, 0.032F, 0.100097656F, -0.100097656F));
        // The transition is set before the root is pushed, and finish runs only after the push.
        this.root.setTransition(Navigator.FADE);
        Navigator.push(this.root);
        this.finish();
        // Returns itself so the call can be chained.
        return this;
    }
}
