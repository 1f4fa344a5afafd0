/*
 * Builds and maintains the on-screen widgets for one battle unit: a background node, name label,
 * health and experience bars, portrait, status and badge icons, a rank subtitle and an intent
 * tooltip table. The constructor picks a style and fixed size from the unit's team, the battle
 * mode and type, and screen density, then creates the widgets, adds them to the parent Battle and
 * hides them. updateUnit copies a unit's name, level, HP, XP, status and description into the
 * widgets. layoutElements computes an anchor for the slot and places every child relative to it.
 * The other methods refresh or toggle single pieces, reading the shared unit and battleContext
 * fields.
 */
package app.ui;

public final class BattleUnitPanel {
    /**
     * Anchor stored by layoutElements only when called with useExactBounds false; the constructor
     * starts it at 0.
     */
    public int anchorX;
    /**
     * Row kind read from the context for this team; layoutElements uses it only for the
     * high-density, full-size player panel's vertical offset.
     */
    public final byte rowKind;
    public final byte slot;
    public final Hook nameLabel;
    public final Node panel;
    /**
     * updateUnit writes its value and maxValue; getHealth reads value back.
     */
    public final ProgressBar healthBar;

    public final byte teamId;
    public int level;
    /**
     * True when teamId equals the context's player team; it splits every style, size and layout
     * decision into player and enemy branches.
     */
    public final boolean isPlayerUnit;
    /**
     * Set for floating and slim player panels; slim panels get no XP bar and use a tighter
     * per-slot vertical step in layoutElements.
     */
    public boolean isSlim;

    /**
     * Created only for full-size player panels outside spectator, slim mode and replay, so every
     * use checks it for null.
     */
    public FadingCharge xpBar;
    /**
     * Created only for the full-size player style; all other panels leave it null, and every use
     * checks for that.
     */
    public Hook hintLabel = null;
    public final Battle parentPanel;

    public final GameState battleContext;
    public String description;
    public Unit unit;
    /**
     * screenWidth and screenHeight keep the maxWidth and maxHeight last stored by layoutElements.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Set only in floating player mode; it moves the health bar in layoutElements (x 72 instead of
     * 88 in high density, y 9 instead of 8 otherwise).
     */
    public boolean hasExtraRow;
    public boolean isFloating;
    /**
     * True only for enemy panels in BOSS battles whose species reports isBoss; it selects
     * bossPanelWidth and the boss styles and offsets.
     */
    public boolean isBoss;
    public int anchorY = 0;

    /**
     * 320 in high density, otherwise 260; layoutElements also uses it as the horizontal step
     * between panel columns.
     */
    public final int panelWidth;
    public final int bossPanelWidth;
    /**
     * Holds the intent text shown in coopTable; layoutElements places the table only while this
     * text is non-empty.
     */
    public final Hook tooltipLabel = new Hook();
    public final Container portrait;
    public final Container badgeIcon;
    public final Container leftIcon;
    /**
     * Set only for enemy panels that meet the condition checked in the constructor; otherwise null
     * and skipped by layout and visibility.
     */
    public Container extraIcon = null;
    public final Hook subtitleLabel;

    /**
     * Table wrapping tooltipLabel; updateTooltip sizes it to the text and controls its visibility.
     */
    public final UiTable coopTable;

    /**
     * Reads the unit at (teamId, slot) from ctx, chooses style and locked size (min, pref and max
     * equal), creates density-specific child widgets and adds all of them to parent. Everything
     * ends hidden through applyVisibility(false) until a later applyVisibility(true).
     */
    public BattleUnitPanel(byte teamId, byte slot, Battle parent, GameState ctx) {
        this.isSlim = false;
        this.hasExtraRow = false;
        this.isFloating = false;
        this.isBoss = false;
        this.anchorX = 0;
        this.anchorY = 0;
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.parentPanel = parent;
        this.battleContext = ctx;
        this.panelWidth = Game.isHighDensity() ? 320 : 260;
        this.bossPanelWidth = Game.isHighDensity() ? 427 : 357;
        this.isPlayerUnit = (teamId == ctx.getPlayerTeam());
        this.teamId = teamId;
        this.slot = slot;
        this.rowKind = ctx.getRowKind(teamId);
        Unit unitRef = ctx.getUnit(teamId, slot);
        this.unit = unitRef;
        // An empty slot gets an empty description, so later text use never sees null here.
        if (unitRef != null) {
            this.description = IconFactory.formatShort(ctx, ctx.getUnitData(unitRef.getId()));
        } else {
            this.description = "";
        }
        this.panel = new Node();
        if (this.isPlayerUnit) {
            // Floating player panels have a fixed width of 307 in both densities; only the height
            // changes, 38 or 28.
            if (ctx.getMode() == BattleMode.FLOATING) {
                this.panel.setStyle("battle-gui-float");
                this.isFloating = true;
                this.isSlim = true;
                this.hasExtraRow = true;
                this.panel.setMinSize(307, Game.isHighDensity() ? 38 : 28);
                this.panel.setPrefSize(307, Game.isHighDensity() ? 38 : 28);
                this.panel.setMaxSize(307, Game.isHighDensity() ? 38 : 28);
            } else if (ctx.isSlimMode()) {
                this.isSlim = true;
                this.panel.setStyle("battle-gui-self-slim");
                this.panel.setMinSize(Game.isHighDensity() ? 320 : 299, Game.isHighDensity() ? 39 : 28);
                this.panel.setPrefSize(Game.isHighDensity() ? 320 : 299, Game.isHighDensity() ? 39 : 28);
                Node node = this.panel;
                int index = Game.isHighDensity() ? 320 : 299;
                node.setMaxSize(index, Game.isHighDensity() ? 39 : 28);
            } else {
                this.panel.setStyle("battle-gui-self");
                // Full player panel sits 326 px right of the screen centre and steps 40 px down
                // per slot from y 310, so slot 2 lands at y 390; the hint label is then placed 80
                // right and 29 below it.
                this.panel.setPosition(Game.screen.getWidth() / 2 + 326, (slot * 40) + 310);
                this.panel.setMinSize(Game.isHighDensity() ? 320 : 299, Game.isHighDensity() ? 54 : 40);
                this.panel.setPrefSize(Game.isHighDensity() ? 320 : 299, Game.isHighDensity() ? 54 : 40);
                this.panel.setMaxSize(Game.isHighDensity() ? 320 : 299, Game.isHighDensity() ? 54 : 40);
                this.hintLabel = new Hook("");
                this.hintLabel.setPrefSize(200, this.hintLabel.getLineHeight());
                this.hintLabel.setPosition(this.panel.getX() + 80, this.panel.getY() + 29);
            }
            // The isSlim check also excludes floating mode, because that branch sets isSlim.
            if (!ctx.isSpectator() && !ctx.isSlimMode() && !ctx.isReplay() && !this.isSlim) {
                FadingCharge pb = new FadingCharge(this);
                this.xpBar = pb;
                pb.setProgress(0.0f);
                this.xpBar.setStyle("xp-progressbar");
                this.xpBar.setPosition(this.panel.getX() + 80, this.panel.getY() + 42);
            }
        } else {
            // Enemy style: hidden modes and STANDARD battles float, BOSS battles float unless the
            // unit is a boss, and other battle types use the enemy style.
            if (ctx.getMode().isHidden() || ctx.getBattleType() == BattleType.STANDARD) {
                this.panel.setStyle("battle-gui-float");
                this.isFloating = true;
            } else if (ctx.getBattleType() == BattleType.BOSS) {
                this.isBoss = (unitRef != null) && unitRef.getSpecies().isBoss();
                this.panel.setStyle(this.isBoss ? "battle-gui-boss" : "battle-gui-float");
                this.isFloating = true;
            } else {
                this.panel.setStyle("battle-gui-enemy");
            }
            // These three blocks give min, pref and max the same size: bosses get bossPanelWidth
            // by 40 (high density) or 28, other high-density panels 320x38, and standard density
            // gives floating panels 260x28 and others 299x28.
            Node node2;
            if (Game.isHighDensity()) {
                if (this.isBoss) {
                    node2 = this.panel;
                    int index2 = this.bossPanelWidth;
                    node2.setMinSize(index2, 40);
                } else if (this.isFloating) {
                    this.panel.setMinSize(320, 38);
                } else {
                    this.panel.setMinSize(320, 38);
                }
            } else if (this.isBoss) {
                node2 = this.panel;
                int index3 = this.bossPanelWidth;
                node2.setMinSize(index3, 28);
            } else if (this.isFloating) {
                this.panel.setMinSize(260, 28);
            } else {
                this.panel.setMinSize(299, 28);
            }
            Node node3;
            if (Game.isHighDensity()) {
                if (this.isBoss) {
                    node3 = this.panel;
                    int index4 = this.bossPanelWidth;
                    node3.setPrefSize(index4, 40);
                } else if (this.isFloating) {
                    this.panel.setPrefSize(320, 38);
                } else {
                    this.panel.setPrefSize(320, 38);
                }
            } else if (this.isBoss) {
                node3 = this.panel;
                int index5 = this.bossPanelWidth;
                node3.setPrefSize(index5, 28);
            } else if (this.isFloating) {
                this.panel.setPrefSize(260, 28);
            } else {
                this.panel.setPrefSize(299, 28);
            }
            Node node4;
            if (Game.isHighDensity()) {
                if (this.isBoss) {
                    node4 = this.panel;
                    int index6 = this.bossPanelWidth;
                    node4.setMaxSize(index6, 40);
                } else if (this.isFloating) {
                    this.panel.setMaxSize(320, 38);
                } else {
                    this.panel.setMaxSize(320, 38);
                }
            } else if (this.isBoss) {
                node4 = this.panel;
                int index7 = this.bossPanelWidth;
                node4.setMaxSize(index7, 28);
            } else if (this.isFloating) {
                this.panel.setMaxSize(260, 28);
            } else {
                this.panel.setMaxSize(299, 28);
            }
            // The extra icon needs an active side, an occupied slot, a battle type other than
            // BOSS, and a profile item of kind 1 for that unit's id; all four must hold.
            if (ctx.getSide(teamId).isActive()
                && ctx.getSideUnits(teamId)[slot] != null
                && ctx.getBattleType() != BattleType.BOSS
                && Game.session.getProfile().hasItem((byte) 1, ctx.getSideUnits(teamId)[slot].getId())) {
                this.extraIcon = new Container(32, 32);
                this.extraIcon.getLayout().setImage(Settings.getInstance().getTexture((byte) 3));
                this.extraIcon.getLayout().setAlignment(Align.CENTER);
            }
        }
        this.nameLabel = new Hook("");
        // A boss name in wide layout uses the large label style; every other name uses the normal
        // one.
        this.nameLabel.setStyle(this.isBoss && Game.isWideLayout() ? "redlabel-large" : "redlabel");
        this.subtitleLabel = new Hook("");
        this.subtitleLabel.setStyle("redlabel-large");
        this.coopTable = new UiTable();
        this.coopTable.setStyle("coop-indicator-table");
        this.coopTable.add(this.tooltipLabel);
        // The health bar starts full, so a panel shows 100% until updateUnit sets real values.
        this.healthBar = new ProgressBar(this.hintLabel);
        this.healthBar.setStyle("health-progressbar");
        this.healthBar.setProgress(1.0f);
        // High-density widgets are larger: for example the boss health bar is 384x14 against
        // 325x9, and the badge offset of -12 lifts it upward.
        if (Game.isHighDensity()) {
            Container container = new Container(32, 32);
            this.portrait = container;
            container.getLayout().setOffset(4, 4);
            if (this.isBoss) {
                this.healthBar.setPrefSize(384, 14);
            } else {
                this.healthBar.setPrefSize(200, 12);
            }
            this.leftIcon = new Container(24, 24);
            this.leftIcon.getLayout().setSize(24, 24);
            this.leftIcon.getLayout().setOffset(4, 4);
            this.badgeIcon = new Container(32, 32);
            this.badgeIcon.getLayout().setSize(25, 22);
            this.badgeIcon.getLayout().setOffset(4, -12);
            FadingCharge pb2 = this.xpBar;
            if (pb2 != null) {
                pb2.setPrefSize(200, 10);
            }
            Container container2 = this.extraIcon;
            if (container2 != null) {
                container2.getLayout().setSize(32, 32);
            }
        } else {
            Container container3 = new Container(16, 16);
            this.portrait = container3;
            if (this.isBoss) {
                this.healthBar.setPrefSize(325, 9);
            } else if (this.isFloating) {
                this.healthBar.setPrefSize(170, 8);
            } else {
                this.healthBar.setPrefSize(200, 8);
            }
            this.leftIcon = new Container(16, 16);
            this.leftIcon.getLayout().setSize(16, 16);
            this.leftIcon.getLayout().setOffset(4, 4);
            this.badgeIcon = new Container(16, 16);
            this.badgeIcon.getLayout().setSize(16, 14);
            this.badgeIcon.getLayout().setOffset(2, 2);
            FadingCharge pb4 = this.xpBar;
            if (pb4 != null) {
                pb4.setPrefSize(200, 6);
            }
        }
        // Initial states: no badge until a unit with a positive badgeCount is set, a reduced alpha
        // on the status icon, and no subtitle or tooltip table.
        this.badgeIcon.setVisible(false);
        this.leftIcon.setAlpha(100);
        this.subtitleLabel.setVisible(false);
        this.coopTable.setVisible(false);
        // Every widget, including the optional ones when present, is added to parent here; nothing
        // else in this class adds widgets.
        parent.add(this.panel);
        parent.add(this.healthBar);
        FadingCharge pb5 = this.xpBar;
        if (pb5 != null) {
            parent.add(pb5);
        }
        Hook hook = this.hintLabel;
        if (hook != null) {
            parent.add(hook);
        }
        parent.add(this.nameLabel);
        parent.add(this.portrait);
        parent.add(this.leftIcon);
        Container container5 = this.extraIcon;
        if (container5 != null) {
            parent.add(container5);
        }
        parent.add(this.badgeIcon);
        parent.add(this.subtitleLabel);
        parent.add(this.coopTable);
        // Hides everything; the updateTooltip call inside it then sees an invisible panel and
        // clears the tooltip text.
        applyVisibility(false);
    }

    /**
     * hpOverride below zero means "use the unit's current HP". isNested true writes the new target
     * value and clears settled but leaves shownValue untouched; false snaps shownValue to the
     * target and redraws the fill at once.
     */
    public final void updateUnit(Unit u, boolean isNested, short hpOverride) {
        this.unit = u;
        String s = u.getName();
        // Hollow star characters in the name are shown as filled stars.
        if (s.contains("☆")) {
            s = s.replace("☆", "★");
        }
        // The caption is built from the name, localized text 59 and the level, each separated by a
        // space.
        this.nameLabel.setText(TextUtil.appendLocalized(59, TextUtil.builderOf(s, " "), " ").append(u.getLevel()).toString());
        this.level = u.getLevel();
        GameState ctx = this.battleContext;
        if (ctx != null) {
            // Everything in this block runs only when the context has data for this unit id;
            // without it, HP, description and subtitle keep their old values.
            PokemonDataSetter psValue = ctx.getUnitData(u.getId());
            if (psValue != null) {
                // When this unit occupies the context's selected slot, the parent also shows its
                // details.
                int nodeId = this.battleContext.getSide(psValue.slot).findSlot(psValue.owner);
                if (nodeId == this.battleContext.selectedSlot) {
                    this.parentPanel.showUnitData(psValue);
                }
                ProgressBar bar = this.healthBar;
                // A value such as -1 is replaced by the unit's current HP before it is stored in
                // the bar.
                if (hpOverride < 0) {
                    hpOverride = u.getCurrentHp();
                }
                short maxHp = u.stats.maxHp;
                bar.settled = false;
                bar.value = hpOverride;
                bar.maxValue = maxHp;
                if (!isNested) {
                    bar.shownValue = hpOverride;
                    bar.updateFill();
                }
                this.description = IconFactory.formatLong(this.battleContext, psValue, false);
                this.nameLabel.setCaption(null);
                this.nameLabel.label = this.description;
                this.nameLabel.refresh();
                // The width limit is applied after the label text has been refreshed.
                this.nameLabel.maxWidth = 100;
                // The rank subtitle is refreshed only in SUBTITLE display mode.
                if (this.battleContext.displayMode == ScreenInfo.SUBTITLE) {
                    updateSubtitle();
                }
            }
        } else {
            this.nameLabel.setCaption(null);
            this.nameLabel.label = "";
            this.nameLabel.refresh();
        }
        // Only icon ids 0 and 1 get a portrait, sized 32 or 19. Any other id clears it, and
        // layoutElements then sees zero frames and moves the badge next to the name.
        if (u.getIconId() >= 0 && u.getIconId() <= 1) {
            Sprite[] sprites = new Sprite[1];
            sprites[0] = Assets.getInstance().sprites[u.getIconId()];
            this.portrait.content.setFrames(sprites);
            if (Game.isHighDensity()) {
                this.portrait.content.setSize(32, 32);
            } else {
                this.portrait.content.setSize(19, 19);
            }
        } else {
            this.portrait.content.clear();
        }
        // XP fraction is (xp - threshold(level)) / (threshold(level+1) - threshold(level)), or 1
        // at level 100. With thresholds 1000 and 1500 and xp 1250 it gives 0.5; a unit without a
        // record gets 0.
        if (this.xpBar != null && !this.battleContext.isSpectator()) {
            float xpVal = 0.0f;
            UnitRecord rec = Game.session.records.findRecord(u.getId());
            if (rec != null) {
                Item item = rec.progress;
                if (item.level == 100) {
                    xpVal = 1.0f;
                } else {
                    int xp = item.xp;
                    int base = rec.growth.curve.getThreshold(item.level);
                    xpVal = (float) (xp - base) / (rec.growth.curve.getThreshold(rec.progress.level + 1) - base);
                }
            }
            FadingCharge fill = this.xpBar;
            // Both charges and the progress get the same fraction.
            fill.wholeCharge = xpVal;
            fill.partialCharge = xpVal;
            fill.setProgress(xpVal);
        }
        // Status icon and tooltip are refreshed last, after this.unit already holds the new unit.
        updateStatusIcon(u);
        updateTooltip();
    }

    /**
     * The incoming anchor acts as an offset added to a position chosen from layout mode, team,
     * battle type, slot and density. The panel is moved there and the children are placed relative
     * to it. With useExactBounds true, the arguments are used but not stored.
     */
    public final void layoutElements(int anchorX, int anchorY, int maxWidth, int maxHeight, boolean useExactBounds) {
        if (!useExactBounds) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            this.screenWidth = maxWidth;
            this.screenHeight = maxHeight;
        }
        // Floating wide or split layout puts panels in three columns, panelWidth apart around
        // maxWidth/2. Player rows start at maxHeight-320 (high density) or maxHeight-190, enemy
        // rows at 75. Player slots 3-5 and enemy slots 0-2 sit 60 or 40 lower. Example, enemy slot
        // 1, standard density, maxWidth 1000, anchor 0: x = -10+500-130 = 360, y = 75+40 = 115.
        if (this.battleContext.layoutMode == BattleMode.FLOATING && (Game.isWideLayout() || this.battleContext.splitLayout)) {
            int yBase;
            anchorX -= 10;
            switch (this.slot) {
                case 0:
                case 3: {
                    // Left column: one extra panelWidth left of the centred position.
                    anchorX = anchorX + (maxWidth / 2) - (this.panelWidth / 2) - this.panelWidth;
                    yBase = this.isPlayerUnit ? maxHeight - (Game.isHighDensity() ? 320 : 190) : 75;
                    int offset = (this.slot == (this.isPlayerUnit ? 3 : 0)) ? 1 : 0;
                    int slotOffset = offset != 0 ? (Game.isHighDensity() ? 60 : 40) : 0;
                    anchorY = yBase + slotOffset + anchorY;
                    break;
                }
                case 1:
                case 4: {
                    anchorX = anchorX + (maxWidth / 2) - (this.panelWidth / 2);
                    yBase = this.isPlayerUnit ? maxHeight - (Game.isHighDensity() ? 320 : 190) : 75;
                    int offset = (this.slot == (this.isPlayerUnit ? 4 : 1)) ? 1 : 0;
                    int slotOffset = offset != 0 ? (Game.isHighDensity() ? 60 : 40) : 0;
                    anchorY = yBase + slotOffset + anchorY;
                    break;
                }
                case 2:
                case 5: {
                    anchorX = anchorX + (maxWidth / 2) - (this.panelWidth / 2) + this.panelWidth;
                    yBase = this.isPlayerUnit ? maxHeight - (Game.isHighDensity() ? 320 : 190) : 75;
                    int offset = (this.slot == (this.isPlayerUnit ? 5 : 2)) ? 1 : 0;
                    int slotOffset = offset != 0 ? (Game.isHighDensity() ? 60 : 40) : 0;
                    anchorY = yBase + slotOffset + anchorY;
                    break;
                }
            }
        } else if (!this.isPlayerUnit && this.battleContext.battleType == BattleType.STANDARD) {
            anchorX -= 10;
            if (this.slot < 2) {
                anchorX = anchorX + (maxWidth / 2) - (this.panelWidth / 2) - this.panelWidth;
                anchorY = 30 + (1 - this.slot) * (Game.isHighDensity() ? 65 : 40) + anchorY;
            } else if (this.slot == 2) {
                anchorX = anchorX + (maxWidth / 2) - (this.panelWidth / 2);
                anchorY += 30;
            } else {
                anchorX = anchorX + (maxWidth / 2) - (this.panelWidth / 2) + this.panelWidth;
                anchorY = 30 + (this.slot - 3) * (Game.isHighDensity() ? 65 : 40) + anchorY;
            }
        } else if (!this.isPlayerUnit && this.battleContext.battleType == BattleType.BOSS) {
            int panelW = this.isBoss ? this.bossPanelWidth : this.panelWidth;
            anchorX -= 10;
            int slotOffset = 0;
            if (this.slot == 0) {
                anchorX = anchorX + (maxWidth / 2) - (panelW / 2) - panelW;
                anchorX -= Game.isHighDensity() ? 75 : 0;
                slotOffset = Game.isHighDensity() ? -20 : 70;
            } else if (this.slot == 1) {
                anchorX = anchorX + (maxWidth / 2) - (panelW / 2);
                slotOffset = Game.isHighDensity() ? 30 : 0;
            } else {
                anchorX = anchorX + (maxWidth / 2) - (panelW / 2) + panelW;
                anchorX += Game.isHighDensity() ? 75 : 0;
                slotOffset = Game.isHighDensity() ? -20 : 70;
            }
            anchorY = slotOffset + anchorY;
        } else if (!Game.isHighDensity()) {
            if (Game.isWideLayout()) {
                if (this.isPlayerUnit) {
                    anchorY = this.isSlim ? (this.slot * 40) - 40 + anchorY : (this.slot * 60) - 55 + anchorY;
                } else {
                    anchorY = (this.slot * 40) + anchorY;
                }
            }
        } else if (!this.isPlayerUnit) {
            anchorY = (this.slot * 60) + anchorY;
        } else if (this.isSlim) {
            anchorY = (this.slot * 60) - 60 + anchorY;
        } else {
            // rowKind 1 gives -40 for every slot, 2 gives (slot-1)*90, and any other value gives
            // (slot-1)*90-40; for example slot 2 with rowKind 0 adds 50.
            int localRowVal = this.rowKind;
            anchorY += localRowVal != 1 ? (localRowVal != 2 ? ((this.slot - 1) * 90) - 40 : (this.slot - 1) * 90) : -40;
        }
        this.panel.setLocation(anchorX, anchorY);
        // Clamping to 1 keeps an empty name from getting a zero size.
        int nameW = Math.max(1, this.nameLabel.getTextWidth());
        int nameH = Math.max(1, this.nameLabel.getTextHeight());
        this.nameLabel.setMinSize(nameW, nameH);
        this.nameLabel.setPrefSize(nameW, nameH);
        if (Game.isHighDensity()) {
            if (this.isPlayerUnit) {
                // The name is raised by its height divided by 1.7, so it overlaps the panel's top
                // edge.
                this.nameLabel.setLocation(anchorX + 50, anchorY - (int)(this.nameLabel.height / 1.7));
                this.healthBar.setLocation(anchorX + (!this.hasExtraRow ? 88 : 72), anchorY + (!this.hasExtraRow ? 11 : 12));
                this.leftIcon.setLocation(anchorX + 18, anchorY - 21);
                FadingCharge pb = this.xpBar;
                if (pb != null) {
                    pb.setLocation(anchorX + 86, anchorY + 57);
                }
                Hook hook = this.hintLabel;
                if (hook != null) {
                    hook.setLocation(anchorX + 80, anchorY + 38);
                    this.hintLabel.setAlignment(Align.CENTER);
                }
                // With portrait frames, the badge hangs off the portrait's lower right; without
                // them it sits just after the name.
                if (this.portrait.content.getFrameCount() > 0) {
                    this.portrait.setLocation(anchorX + 45 + nameW, anchorY - 25);
                    this.badgeIcon.setLocation(this.portrait.x + 28, this.portrait.y + 21);
                } else {
                    this.badgeIcon.setLocation(anchorX + 52 + nameW, anchorY - 3);
                }
                // The tooltip table goes left of the panel only while there is text; both paths
                // end the method here.
                if (!this.tooltipLabel.text.toString().isEmpty()) {
                    this.coopTable.setLocation(anchorX - this.coopTable.width - 10, anchorY + 10);
                    return;
                }
                return;
            } else {
                if (this.isBoss) {
                    this.healthBar.setLocation(anchorX + 22, anchorY + 14);
                    // Boss and floating names are centred over the panel: panel.width/2 - nameW/2
                    // + anchorX.
                    this.nameLabel.setLocation(this.panel.width / 2 - (nameW / 2) + anchorX, (anchorY - 1) - (nameH / 2));
                } else if (!this.isFloating) {
                    this.healthBar.setLocation(anchorX + 72, anchorY + 12);
                    this.nameLabel.setLocation(anchorX + 45, anchorY - (int)(this.nameLabel.height / 1.7));
                } else {
                    this.healthBar.setLocation(anchorX + 72, anchorY + 12);
                    this.nameLabel.setLocation(this.panel.width / 2 - (nameW / 2) + anchorX, (anchorY - 1) - (nameH / 2));
                }
                // Enemy portrait follows the name directly, and the status icon sits 32 px left of
                // the name.
                this.portrait.setLocation(this.nameLabel.x + nameW, anchorY - 25);
                this.leftIcon.setLocation(this.nameLabel.x - 32, anchorY - 19);
                this.subtitleLabel.setLocation(anchorX + 45, anchorY + 55);
                // When the extra icon exists, it takes the spot after the portrait or name, and
                // the badge is placed relative to it instead.
                if (this.extraIcon == null) {
                    if (this.portrait.content.getFrameCount() > 0) {
                        this.badgeIcon.setLocation(this.portrait.x + 28, this.portrait.y + 21);
                        return;
                    } else {
                        this.badgeIcon.setLocation((this.nameLabel.x + nameW), anchorY - 3);
                        return;
                    }
                } else {
                    if (this.portrait.content.getFrameCount() > 0) {
                        this.extraIcon.setLocation(this.portrait.x + 25, this.portrait.y - 7);
                    } else {
                        this.extraIcon.setLocation((this.nameLabel.x + nameW), anchorY - 34);
                    }
                    this.badgeIcon.setLocation(this.extraIcon.x + 38, this.extraIcon.y + 28);
                    return;
                }
            }
        } else if (!Game.isWideLayout()) {
            return;
        } else {
            if (this.isPlayerUnit) {
                // Standard-density wide layout uses the same structure as the high-density branch,
                // with smaller offsets and the name centred vertically on anchorY - 1.
                this.nameLabel.setLocation(anchorX + 65, (anchorY - 1) - (this.nameLabel.height / 2));
                this.healthBar.setLocation(anchorX + 80, anchorY + (!this.hasExtraRow ? 8 : 9));
                this.leftIcon.setLocation(anchorX + 40, anchorY - 15);
                FadingCharge pb2 = this.xpBar;
                if (pb2 != null) {
                    pb2.setLocation(anchorX + 80, anchorY + 41);
                }
                Hook hook2 = this.hintLabel;
                if (hook2 != null) {
                    hook2.setLocation(anchorX + 80, anchorY + 28);
                    this.hintLabel.setAlignment(Align.CENTER);
                }
                if (this.portrait.content.getFrameCount() > 0) {
                    this.portrait.setLocation(anchorX + 65 + nameW, anchorY - 12);
                    this.badgeIcon.setLocation(this.portrait.x + 14, this.portrait.y);
                } else {
                    this.badgeIcon.setLocation(anchorX + 65 + nameW, (this.nameLabel.y - 1));
                }
                if (!this.tooltipLabel.text.toString().isEmpty()) {
                    this.coopTable.setLocation(anchorX - this.coopTable.width - 10, anchorY + 10);
                    return;
                }
                return;
            } else {
                if (this.isBoss) {
                    this.healthBar.setLocation(anchorX + 16, anchorY + 10);
                    this.nameLabel.setLocation(this.panel.width / 2 - (nameW / 2) + anchorX, (anchorY - 1) - (nameH / 2));
                } else if (!this.isFloating) {
                    this.healthBar.setLocation(anchorX + 70, anchorY + 9);
                    this.nameLabel.setLocation(anchorX + 50, (anchorY - 1) - (this.nameLabel.height / 2));
                } else {
                    this.healthBar.setLocation(anchorX + 55, anchorY + 9);
                    this.nameLabel.setLocation(this.panel.width / 2 - (nameW / 2) + anchorX, (anchorY - 1) - (nameH / 2));
                }
                // Enemy portrait follows the name, and the status icon sits 24 px left of the
                // name.
                this.portrait.setLocation(this.nameLabel.x + nameW, anchorY - 12);
                this.leftIcon.setLocation(this.nameLabel.x - 24, anchorY - 15);
                this.subtitleLabel.setLocation(anchorX + 50, anchorY + 40);
                if (this.extraIcon == null) {
                    if (this.portrait.content.getFrameCount() > 0) {
                        this.badgeIcon.setLocation(this.portrait.x + 15, this.portrait.y);
                        return;
                    } else {
                        this.badgeIcon.setLocation(anchorX + 55 + nameW, anchorY - 12);
                        return;
                    }
                } else {
                    if (this.portrait.content.getFrameCount() > 0) {
                        this.extraIcon.setLocation(this.portrait.x + 12, this.portrait.y - 7);
                    } else {
                        this.extraIcon.setLocation((this.nameLabel.x + nameW), anchorY - 19);
                    }
                    this.badgeIcon.setLocation(this.extraIcon.x + 23, this.extraIcon.y + 7);
                    return;
                }
            }
        }
    }

    /**
     * Applies one visibility to every widget, with two exceptions. The extra icon is touched only
     * for enemy panels. The badge is shown only when the unit has a positive badgeCount; otherwise
     * it is hidden and cleared even when visible is true. Table visibility is left to
     * updateTooltip, which reads the panel state just set.
     */
    public final void applyVisibility(boolean visible) {
        this.healthBar.setVisible(visible);
        Hook hook = this.hintLabel;
        if (hook != null) {
            hook.setVisible(visible);
        }
        FadingCharge pb = this.xpBar;
        if (pb != null) {
            pb.setVisible(visible);
        }
        this.panel.setVisible(visible);
        this.nameLabel.setVisible(visible);
        this.portrait.setVisible(visible);
        this.leftIcon.setVisible(visible);
        this.subtitleLabel.setVisible(visible);
        if (!this.isPlayerUnit) {
            Container container = this.extraIcon;
            if (container != null) {
                container.setVisible(visible);
            }
        }
        Unit uVal = this.unit;
        if (uVal == null || uVal.stats.badgeCount <= 0) {
            this.badgeIcon.setVisible(false);
            this.badgeIcon.content.clear();
        } else {
            this.badgeIcon.setVisible(visible);
            this.badgeIcon.content.setTint(Settings.getInstance().badgeTint);
        }
        updateTooltip();
    }

    /**
     * The status category selects the icon's caption and frame set, and any unlisted category
     * clears the icon. The unit's details are pushed to the parent afterwards when it occupies the
     * selected slot.
     */
    public final void updateStatusIcon(Unit u) {
        // With no unit, or no Game.ui, the status icon is cleared and the description is left
        // unchanged.
        if (u != null && Game.ui != null) {
            PokemonDataSetter slotRef = this.battleContext.getUnitData(u.getId());
            // Each listed category sets a caption string and the frames keyed by the same byte
            // value.
            switch (Item.categoryOf(u.stats.getStatus())) {
                case -128: {
                    this.leftIcon.label = Strings.get(5225);
                    this.leftIcon.refresh();
                    this.leftIcon.content.setFrames(Assets.getInstance().getFrames((byte) -128));
                    break;
                }
                case 64: {
                    this.leftIcon.label = Strings.get(5224);
                    this.leftIcon.refresh();
                    this.leftIcon.content.setFrames(Assets.getInstance().getFrames((byte) 64));
                    break;
                }
                case 32: {
                    this.leftIcon.label = Strings.get(5223);
                    this.leftIcon.refresh();
                    this.leftIcon.content.setFrames(Assets.getInstance().getFrames((byte) 32));
                    break;
                }
                case 16: {
                    this.leftIcon.label = Strings.get(5222);
                    this.leftIcon.refresh();
                    this.leftIcon.content.setFrames(Assets.getInstance().getFrames((byte) 16));
                    break;
                }
                case 7: {
                    this.leftIcon.label = Strings.get(5220);
                    this.leftIcon.refresh();
                    this.leftIcon.content.setFrames(Assets.getInstance().getFrames((byte) 7));
                    break;
                }
                case 8: {
                    this.leftIcon.label = Strings.get(5221);
                    this.leftIcon.refresh();
                    this.leftIcon.content.setFrames(Assets.getInstance().getFrames((byte) 8));
                    break;
                }
                default: {
                    this.leftIcon.content.clear();
                    this.leftIcon.label = null;
                    this.leftIcon.refresh();
                    break;
                }
            }
            // The description is rebuilt after the status changes so the name label's text
            // reflects the new status.
            this.description = IconFactory.formatLong(this.battleContext, slotRef, false);
            this.nameLabel.label = this.description;
            this.nameLabel.refresh();
            if (this.battleContext.getSide(slotRef.slot).findSlot(slotRef.owner) == this.battleContext.selectedSlot) {
                this.parentPanel.showUnitData(slotRef);
            }
        } else {
            this.leftIcon.content.clear();
            this.leftIcon.label = null;
            this.leftIcon.refresh();
        }
    }

    /**
     * A hidden panel clears and hides the tooltip. Under a MOVE command, the intent stored for
     * (teamId, slot) is shown; a missing intent or empty text clears and hides it. The table is
     * sized to the text plus padding (15 or 10 wide, 10 tall), so 120x20 text in high density
     * gives 135x30. Other commands leave the tooltip as it was.
     */
    public final void updateTooltip() {
        if (!this.panel.visible) {
            this.coopTable.setVisible(false);
            this.tooltipLabel.setText("");
            return;
        } else if (this.battleContext.getSide(this.teamId).getCommand() == Order.MOVE) {
            SlotKey key = SlotKey.of(this.teamId, this.slot);
            ActionIntent intent;
            if ((intent = (ActionIntent) this.battleContext.intents.get(key)) == null) {
                this.coopTable.setVisible(false);
                this.tooltipLabel.setText("");
                return;
            }
            String actionDesc;
            if ((actionDesc = intent.toString()).isEmpty()) {
                this.coopTable.setVisible(false);
                this.tooltipLabel.setText("");
                return;
            }
            this.tooltipLabel.setText(actionDesc);
            int textW = this.tooltipLabel.getTextWidth();
            int textH = this.tooltipLabel.getTextHeight();
            int w = Game.isHighDensity() ? textW + 15 : textW + 10;
            int h = textH + 10;
            this.coopTable.setMinSize(Math.max(1, w), Math.max(1, h));
            this.coopTable.setPrefSize(Math.max(1, w), Math.max(1, h));
            // Table visibility follows the parent's isVisible flag rather than being forced on.
            this.coopTable.setVisible(this.parentPanel.isVisible);
        }
    }

    /**
     * Returns the target value set by updateUnit, not the animated shownValue.
     */
    public final int getHealth() {
        return this.healthBar.value;
    }

    /**
     * Uses the same badge rule as applyVisibility without touching other widgets: a positive
     * badgeCount shows and tints the badge, and anything else hides and clears it.
     */
    public final void refreshBadge() {
        Unit uVal = this.unit;
        boolean isBadgeVisible = uVal != null && uVal.stats.badgeCount > 0;
        Unit u = this.unit;
        if (u == null || u.stats.badgeCount <= 0) {
            this.badgeIcon.setVisible(false);
            this.badgeIcon.content.clear();
        } else {
            this.badgeIcon.setVisible(isBadgeVisible);
            this.badgeIcon.content.setTint(Settings.getInstance().badgeTint);
        }
    }

    /**
     * With no unit, nothing changes; a fainted unit or a rank outside 1..10 gets an empty
     * subtitle. For example rank 3 becomes code point 10104.
     */
    public final void updateSubtitle() {
        if (this.unit != null) {
            if (this.unit.isFainted()) {
                this.subtitleLabel.setText("");
                return;
            }
            byte unitRank = this.unit.rank;
            byte rankValue = unitRank;
            if (unitRank >= 1 && rankValue <= 10) {
                // ranks 1..10 map to the dingbat digits starting at U+2776
                String rankText = String.valueOf(Character.toChars(rankValue + 10101));
                this.subtitleLabel.setText(rankText);
            } else {
                this.subtitleLabel.setText("");
            }
        }
    }

    /**
     * Rebuilds the description with formatLong from the context's data for the current unit, or
     * uses an empty string when there is no unit. A null context leaves both the description and
     * the label unchanged.
     */
    public final void refreshDescription() {
        if (this.battleContext == null) {
            return;
        } else {
            if (this.unit != null) {
                this.description = IconFactory.formatLong(this.battleContext, this.battleContext.getUnitData(this.unit.getId()), false);
            } else {
                this.description = "";
            }
            this.nameLabel.setLabelText(this.description);
        }
    }
}
