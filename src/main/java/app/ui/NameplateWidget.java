/*
 * Label widget tied to an entity that shows a small portrait chosen by nameplate type, plus
 * several optional child nodes. setType, guarded to run on the main thread, sets the portrait's
 * frames, icon or region and its size. onLayout then places the children from the label's width
 * and height, shows the iconE marker only when the primary entity is close, and positions the
 * portrait by alert count and portrait size.
 */
package app.ui;

public final class NameplateWidget extends Hook {
    public final Portrait bar = new Portrait(this);
    public NameplateType currentType;
    public final Entity owner;
    public final int ownerId;
    public short state;
    public Node iconB;
    public Appearance iconC;
    public Icon iconD;
    public Container iconE;
    public int offsetX;
    public short alertCount;
    public Node iconA;
    public int level;

    public NameplateWidget(final Entity owner) {
        super("");
        this.level = -2;
        this.alertCount = 0;
        this.iconA = null;
        this.iconC = null;
        this.iconD = null;
        this.state = -1;
        this.iconE = null;
        this.setStyle("nameplate");
        // bar already exists as a field initializer, and currentType is still null, so this call
        // always applies NONE.
        this.setType(NameplateType.NONE);
        this.bar.setSize(24, 24);
        this.bar.setPosition(5, -26);
        this.owner = owner;
        this.ownerId = owner.getId();
    }

    public final void setType(final NameplateType type) {
        ThreadGuard.assertMainThread();
        // Null or unchanged types do nothing; otherwise the portrait is hidden first, and only
        // cases 2, 3 and 4 make it visible again.
        if (this.currentType != type && type != null) {
            final Portrait portrait = this.bar;
            portrait.visible = false;
            // The switch value comes from a table indexed by the type's auxIndex, so the case
            // numbers are table entries, not NameplateType ordinals.
            switch (NameplateTypeMap.ordinals[type.auxIndex]) {
                case 2: {
                    final SpriteFrame[] frames = new SpriteFrame[1];
                    final Atlas atlas = Atlas.INSTANCE;
                    // The frame is loaded once and kept on the shared Atlas, so later nameplates
                    // reuse it.
                    if (atlas.cachedFrame == null) {
                        atlas.cachedFrame = Atlas.loadFrame((short) 5004);
                    }

                    frames[0] = atlas.cachedFrame;
                    portrait.setFrames(frames);
                    this.bar.setSize(24, 24);
                    this.bar.visible = true;
                    break;
                }
                case 3:
                    portrait.setFrames(Atlas.INSTANCE.getFrames());
                    this.bar.setSize(24, 24);
                    this.bar.visible = true;
                    break;
                case 4: {
                    final SpriteFrame[] frames = new SpriteFrame[1];
                    final Atlas atlas = Atlas.INSTANCE;
                    if (atlas.cachedFrame2 == null) {
                        atlas.cachedFrame2 = Atlas.loadFrame((short) 5012);
                    }

                    frames[0] = atlas.cachedFrame2;
                    portrait.setFrames(frames);
                    this.bar.setSize(24, 24);
                    this.bar.visible = true;
                    break;
                }
                case 5: {
                    final byte mode = Game.session.mode;
                    // In other session modes nothing is set, but the portrait stays hidden and
                    // currentType still changes.
                    if (mode != 0 && mode != 1) {
                        break;
                    }

                    portrait.setIcon(Settings.getInstance().icons[5]);
                    // Icon cases use 32x32 and frame or region cases use 24x24; onLayout tells
                    // them apart by this size.
                    this.bar.setSize(32, 32);
                    break;
                }
                case 6:
                    portrait.setIcon(Settings.getInstance().icons[8]);
                    this.bar.setSize(32, 32);
                    break;
                case 7:
                    portrait.setIcon(Settings.getInstance().icons[2]);
                    this.bar.setSize(32, 32);
                    break;
                case 8:
                    portrait.setRegion(Assets.getInstance().iconFrame);
                    this.bar.setSize(24, 24);
                    break;
                default:
                    portrait.clear();
                    break;
            }

            this.currentType = type;
        }
    }

    @Override
    public final int getTextHeight() {
        // The font is cast to GameFont, so any other font class throws ClassCastException.
        return ((GameFont) this.font).getLineHeight();
    }

    @Override
    public final void layoutTree() {
        this.layout();
        final Node badge;
        if ((badge = this.iconB) != null) {
            badge.layout();
        }
    }

    @Override
    public final void onLayout(final RenderContext context) {
        if (this.iconB != null) {
            // Each optional child is offset from the label's right edge and bottom, and is skipped
            // while null.
            this.iconB.moveTo(this.width - 32, this.height + 2);
        }

        if (this.iconA != null) {
            this.iconA.moveTo(this.width - 22, this.height + 83);
        }

        if (this.iconD != null) {
            this.iconD.moveTo(this.width - 25, this.height + 45);
        }

        final Node marker;
        final Entities entities;
        if ((marker = this.iconE) != null && (entities = Game.instance.entities) != null) {
            final Entity primary = entities.primary;
            final Appearance2 ownData = this.owner.data;
            final short ownX = ownData.tileX;
            final short ownY = ownData.tileY;
            final Appearance2 primaryData = primary.data;
            final short primaryX = primaryData.tileX;
            final short primaryY = primaryData.tileY;
            final MathUtil scale = Misc.DEFAULT_SCALE;
            // Tile deltas are widened to long before squaring. Example: dx 6, dy 6 gives about
            // 8.49 and shows the marker, while dx 9, dy 0 gives exactly 9 and hides it.
            final long dx = primaryX - ownX;
            final long dy = primaryY - ownY;
            // shown only while the primary entity is within 9 tiles
            final boolean near = Math.sqrt(dy * dy + dx * dx) < 9.0;
            marker.setVisible(near);
            this.iconE.moveTo(this.width - 38, this.height + 15);
        }

        // With no type and no alerts, the portrait is neither moved nor updated.
        if (this.currentType == NameplateType.NONE && this.alertCount < 1) {
            return;
        }

        final int left;
        // An ownerId of -1 fixes left at -10 instead of centring it on the inner width.
        if (this.ownerId == -1) {
            left = -10;
        } else {
            left = this.getInnerWidth() / 2 - 16;
        }

        // Example: inner width 100 gives left 34, placing the portrait at (-4, 76) with alerts, at
        // (38, -26) at size 24, and at (29, 32) otherwise.
        if (this.alertCount > 0) {
            this.bar.setPosition(left - 38, 76);
        } else if (this.bar.getSize() == 24) {
            this.bar.setPosition(left + 4, -26);
        } else {
            this.bar.setPosition(left - 5, 32);
        }

        this.bar.update();
    }
}
