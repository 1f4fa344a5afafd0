/*
 * Shows either a monster entry or a player in a fixed-size frame, with a name, a level line, a
 * protection lock, a coloured HP bar with text, a status icon panel and an animated portrait.
 * setMonster and setPlayer each clear the other target, then fill or blank the child widgets. Both
 * route health through updateHealth or matching inline logic, and status through setStatusText.
 * layoutChildren places every child at fixed offsets from the frame origin, choosing between
 * large-layout and compact positions.
 */
package app.ui;

import java.text.NumberFormat;

public class MonsterHealthBar extends Frame {
  /**
   * Fixed at construction; getWidth, getHeight and layoutChildren all report or force exactly
   * these values.
   */
  public final int width;
  public final int height;

  public final Label nameLabel, hpLabel, detailLabel;
  public final InputForwarder lockIcon, iconPanel, statusIcon;
  /**
   * Its tint is written by updateHealth, setPlayer and setHighlighted, so whichever of these runs
   * last decides the visible tint.
   */
  public final Portrait portrait = new Portrait(this);
  public final ProgressBar hpBar;

  /**
   * Translucent white, used as the portrait tint when health is at or below zero and when
   * highlighting is turned off.
   */
  public static final Color2 emptyColor     = new Color2(0x50FFFFFF);
  public static final Color2 highlightColor = new Color2(0xFFFFFFFF);

  /**
   * After setMonster or setPlayer, the other of these two fields is null.
   */
  public Item2 monster;
  public Player player;

  public MonsterHealthBar(String name, int w, int h) {
    super("");
    this.width = w;
    this.height = h;

    nameLabel = new Label(this, name);
    nameLabel.setStyle("label");

    hpLabel = new Label(this);
    hpLabel.setStyle("label");

    detailLabel = new Label(this);
    detailLabel.setStyle("label");

    lockIcon = new InputForwarder(this, 0, 0);
    lockIcon.setVisible(false);
    // Large layout draws the lock at 16x16; otherwise it is drawn at 12x10.
    lockIcon.getImage().setDrawSize(Game.isLargeLayout() ? 16 : 12,
                                             Game.isLargeLayout() ? 16 : 10);
    lockIcon.getImage().setFrames(Settings.getInstance().getLockFrames());

    hpBar = new ProgressBar(this);
    hpBar.setStyle("progressbar");

    iconPanel = new InputForwarder(this, 16, 16);

    statusIcon = new InputForwarder(this, 16, 16);
    statusIcon.getImage().setScale(Game.isLargeLayout() ? 1.5f : 1f);

    add(nameLabel);
    add(hpLabel);
    add(detailLabel);
    add(lockIcon);
    add(hpBar);
    add(iconPanel);
    add(statusIcon);
    // Setting this style last leaves the bar in the style that updateHealth and setPlayer compare
    // against for the 50-and-above band, so a first value in that band does not call applyStyle
    // again.
    hpBar.setStyle("monsterframe-hp-progressbar");
  }

  /**
   * A null monster blanks every child and clears the portrait. A dead monster keeps its name and
   * portrait, but its detail, lock, health and status are blanked.
   */
  public final void setMonster(Item2 monster) {
    this.monster = monster;
    this.player = null;

    if (monster == null) {
      nameLabel.setText("");
      detailLabel.setText("");
      lockIcon.setVisible(false);
      updateHealth(0, 0);
      setHighlighted(false);
      setStatusText((byte)0);
      portrait.clear();
    }
    else {
      final String name = monster.getName();
      nameLabel.setText(name);

      if (monster.item.isDead()) {
        detailLabel.setText("");
        lockIcon.setVisible(false);
        updateHealth(0, 0);
        setStatusText((byte)0);
        setHighlighted(false);
      } else {
        // The detail text is a localized prefix, a space, then the level number.
        String detail = TextUtil.appendLocalized(59, new StringBuilder(), " ").append(monster.item.level).toString();
        detailLabel.setText(detail);
        lockIcon.setVisible(monster.item.isProtected());
        final int hp = monster.item.hp;
        // The maximum comes from the stats, not the item; when it is 0, updateHealth hides the
        // bar.
        final int total = monster.stats.get(Node2.HP);
        updateHealth(hp, total);
        if (monster.item != null) {
          setStatusText(monster.item.status);
        } else {
          iconPanel.image.clear();
          iconPanel.tooltip = null;
          iconPanel.updateTooltip();
        }
      }

      final int gender = monster.getGender();
      // Frames are chosen by sprite id, gender and the alternate flag, and are set for dead
      // monsters too.
      portrait.setFrames(Environment.INSTANCE.getFrames(monster.item.getSpriteId(), gender, monster.item.isAlternate()));
      portrait.setDrawSize(36, 36);
      portrait.setOffset(6, 3);
    }
  }

  /**
   * A player whose id is 0 is treated the same as a null player.
   */
  public final void setPlayer(Player player) {
    this.monster = null;
    this.player = player;

    if (player == null || player.getId() == 0) {
      nameLabel.setText("");
      detailLabel.setText("");
      lockIcon.setVisible(false);
      updateHealth(0, 0);
      setHighlighted(false);
      setStatusText((byte)0);
      portrait.clear();
    } else {
      final String name = player.getDisplayName(true);
      nameLabel.setText(name);

      String detail = TextUtil.appendLocalized(59, new StringBuilder(), " ").append(player.getLevel()).toString();
      detailLabel.setText(detail);
      lockIcon.setVisible(player.state.protection > 0);

      // A 0 to 100 percentage of current over maximum HP, or 0 when state data is absent. A value
      // of 30 picks the orange style and a progress of 0.3.
      final float hp = player.state.data != null ? (float) MathUtil.percent(player.state.data.hp, player.state.maxHp) : 0f;
      hpBar.setVisible(true);
      String note = null;
      // Unlike updateHealth with a zero total, the bar stays visible here at zero progress, and
      // the label shows "0".
      if (hp <= 0) {
        String text = Strings.format(5230, "0");
        hpLabel.setText(text);
        hpBar.setProgress(0.0f);
        portrait.tint = new Color2(0x50FFFFFF);
      }
      else {
        portrait.tint = null;

        // restyle only when the style actually changes
        if (hp >= 50) {
          if (!"monsterframe-hp-progressbar".equals(hpBar.style)) {
            hpBar.setStyle("monsterframe-hp-progressbar");
            hpBar.applyStyle();
          }
        } else if (hp >= 25) {
          if (!"monsterframe-hp-progressbar-orange".equals(hpBar.style)) {
            hpBar.setStyle("monsterframe-hp-progressbar-orange");
            hpBar.applyStyle();
          }
        } else {
          if (!"monsterframe-hp-progressbar-red".equals(hpBar.style)) {
            hpBar.setStyle("monsterframe-hp-progressbar-red");
            hpBar.applyStyle();
          }
        }

        hpBar.setProgress(hp / 100.0f);
        // The number shown is formatted with the default-locale NumberFormat, so separators follow
        // the platform locale.
        note = NumberFormat.getInstance().format(hp);
        String text = Strings.format(5230, note);
        hpLabel.setText(text);
      }

      // Without state data the status panel is emptied directly, because there is no status byte
      // to look up.
      if (player.state.data != null) {
        setStatusText(player.state.data.status);
      }
      else {
        iconPanel.image.clear();
        iconPanel.tooltip = null;
        iconPanel.updateTooltip();
      }

      // A nonzero morph, or absent state data, uses the player's own sprite, variant, gender and
      // alternate flag. Otherwise the portrait comes from the state data with the alternate flag forced to false.
      portrait.setFrames(player.morph != 0 || player.state.data == null ? Environment.INSTANCE.getFrames(Environment.spriteId(player.getSpriteId(),
                 player.getVariant()), player.getGender(), player.isAlternate()) :
        Environment.INSTANCE.getFrames(Environment.spriteId(player.state.spriteId,
                 player.state.data.variant), player.state.gender, false));
      portrait.setDrawSize(36, 36);
      // Player portraits sit 2 pixels further right than monster portraits, which use offset 6.
      portrait.setOffset(8, 3);
    }
  }

  /**
   * A zero total hides the bar and empties the text before any division. Otherwise, health 40 of
   * total 200 gives 20 percent, which selects the red style, a progress of 0.2 and a text built
   * from "40", "200" and "20".
   */
  public final void updateHealth(int health, int total) {
    if (total == 0) {
      hpLabel.setText("");
      hpBar.setProgress(0);
      hpBar.setVisible(false);
      return;
    }

    hpBar.setVisible(true);
    final double percent = MathUtil.percent(health, total);
    if (percent >= 50.0) {
      if (!"monsterframe-hp-progressbar".equals(hpBar.style)) {
        hpBar.setStyle("monsterframe-hp-progressbar");
        hpBar.applyStyle();
      }
    } else if (percent >= 25.0) {
      if (!"monsterframe-hp-progressbar-orange".equals(hpBar.style)) {
        hpBar.setStyle("monsterframe-hp-progressbar-orange");
        hpBar.applyStyle();
      }
    } else {
      if (!"monsterframe-hp-progressbar-red".equals(hpBar.style)) {
        hpBar.setStyle("monsterframe-hp-progressbar-red");
        hpBar.applyStyle();
      }
    }

    // The portrait is dimmed only when the percentage is at or below zero; any positive value
    // removes the tint.
    portrait.tint = percent <= 0.0 ? emptyColor : null;

    hpBar.setProgress((float)(percent / 100.0));
    final String text = Strings.format(5231, new String[] { health + "", total + "",
        NumberFormat.getInstance().format(percent) });
    hpLabel.setText(text);
  }

  /**
   * A non-negative priority is used directly as an index into priorityIcons; a negative one clears
   * the icon.
   */
  public final void setStatusIcon(byte priority) {
    if (priority >= 0)
      statusIcon.image.setSprite(Assets.getInstance().priorityIcons[priority]);
    else
      statusIcon.image.clear();
  }

  public final void clearDetail() {
    detailLabel.setText("");
  }

  public final void setHpText(String text) {
    hpLabel.setText(text);
  }

  @Override
  public final int getWidth() {
    return width;
  }

  @Override
  public final int getHeight() {
    return height;
  }

  /**
   * A key-down event with key code 66 is reported as unhandled and never reaches the superclass;
   * every other event is passed on.
   */
  @Override
  public boolean handleInput(InputEvent event) {
    // key code 66 is not handled by this frame
    if (KeyUtil.isKeyDown(event.action) && event.keyCode == 66) {
      return false;
    }
    
    return super.handleInput(event);
  }

  @Override
  public final void layoutChildren() {
    // Preferred, minimum and actual size are all pinned to the constructor dimensions, so a parent
    // cannot resize the frame.
    setPreferredSize(width, height);
    setMinimumSize(width, height);
    setSize(width, height);

    // The labels are packed before positioning, so getRight on nameLabel below reflects the
    // current text width.
    nameLabel.pack();
    hpLabel.pack();
    detailLabel.pack();
    iconPanel.pack();
    lockIcon.pack();

    if (Game.isLargeLayout()) {
      portrait.setDrawSize(72, 72);
      portrait.setOffset(0, -6);
      
      nameLabel.setPosition(x+65, y-3);
      hpLabel.setPosition(x+65, y+50);
      
      hpBar.setSize(230, 25);
      hpBar.setPosition(x+65, y+25);
      
      detailLabel.setPosition(x+230, y-3);
      
      lockIcon.setPosition(x+45, y+30);
      
      // This reads lockIcon's coordinates, so it must stay after lockIcon is positioned.
      iconPanel.setPosition(lockIcon.x + 2, lockIcon.y);
      
      statusIcon.setPosition(nameLabel.getRight() + 2, y + 2);
    } else {
      detailLabel.setAlignment(Align.RIGHT);
    
      hpBar.setSize(168, 8);
      
      // With big CJK font sizes the name and detail move up 2 pixels and the HP text and bar shift
      // slightly, to fit taller glyphs.
      if (FontSettings.bigCJKFontSizes()) {
        hpLabel.setPosition(x+48, y+22);
        nameLabel.setPosition(x+48, y-3);
        detailLabel.setPreferredSize(62, 19);
        detailLabel.setPosition(x+160, y-3);
        hpBar.setPosition(x+50, y+23);
      } else {
        hpLabel.setPosition(x+48, y+23);
        nameLabel.setPosition(x+48, y-1);
        detailLabel.setPreferredSize(62, 19);
        detailLabel.setPosition(x+160, y-1);
        hpBar.setPosition(x+50, y+21);
      }
      
      lockIcon.setPosition(x, y);
      // The compact layout draws the lock image up and to the left of its position at the frame
      // origin.
      lockIcon.image.setOffset(-14, -17);  
      
      statusIcon.setPosition(nameLabel.getRight() + 2, y + 2);
      iconPanel.setPosition(x+200, y+28);
    }
  }

  @Override
  public final void setHighlighted(boolean flag) {
    super.setHighlighted(flag);

    // With effects disabled, only the superclass state changes; tints and child effects are left
    // as they are.
    if (Game.isEffectsDisabled())
      return;

    portrait.tint = !flag ? emptyColor : highlightColor;

    // Each child receives a fresh Tint effect with its own TickCounter on every call, so repeated
    // calls replace the earlier effects.
    ChildIterator it = children.iterator();
    while (it.hasNext()) {
      Node node = (Node) it.next();
      if (flag)
        node.effect = new Tint(new TickCounter(this), highlightColor);
      else
        node.effect = new Tint(new TickCounter(this), emptyColor);
    }
  }

  @Override
  public final void paint(Graphics g) {
    // The lock is moved to x+45, y+45 on every paint, which replaces the position set in
    // layoutChildren. Only the portrait animation and the lock are handled here.
    portrait.animate();
    lockIcon.setPosition(x+45, y+45);

    if (lockIcon.visible)
      lockIcon.paint(g);
  }

  public final void setStatusText(byte priority) {

    // Six normalized status values each map to a tooltip string and the matching status sprite;
    // any other value empties the panel and its tooltip.
    switch (Item.normalizeStatus(priority)) {
      case 8 : {
        iconPanel.tooltip = Strings.get(5221);
        iconPanel.updateTooltip();
        iconPanel.image.setSprite(Assets.getInstance().getStatusIcon((byte) 8));
        break;
      }
      case 7 : {
        iconPanel.tooltip = Strings.get(5220);
        iconPanel.updateTooltip();
        iconPanel.image.setSprite(Assets.getInstance().getStatusIcon((byte) 7));
        break;
      }
      case 16: {
        iconPanel.tooltip = Strings.get(5222);
        iconPanel.updateTooltip();
        iconPanel.image.setSprite(Assets.getInstance().getStatusIcon((byte) 16));
        break;
      }
      case 32: {
        iconPanel.tooltip = Strings.get(5223);
        iconPanel.updateTooltip();
        iconPanel.image.setSprite(Assets.getInstance().getStatusIcon((byte) 32));
        break;
      }
      case -128: {
        iconPanel.tooltip = Strings.get(5225);
        iconPanel.updateTooltip();
        iconPanel.image.setSprite(Assets.getInstance().getStatusIcon((byte) -128));
        break;
      }
      case 64: {
        iconPanel.tooltip = Strings.get(5224);
        iconPanel.updateTooltip();
        iconPanel.image.setSprite(Assets.getInstance().getStatusIcon((byte) 64));
        break;
      }
      default: {
        iconPanel.image.clear();
        iconPanel.tooltip = null;
        iconPanel.updateTooltip();
      }
    }

    // The layout is invalidated after the icon or tooltip changes, so positions are computed
    // again.
    invalidateLayout();
  }
}
