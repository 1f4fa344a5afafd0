/*
 * Board unit bound to a Tile and a typeCode, with its record fetched through
 * match.getUnit(typeCode). Its size, portrait offset and HUD layout depend on whether the tile
 * kind is INERT and on the platform flags. Primary input records a press and schedules a
 * LongPressTask, calls id() on a quick second event, or centres the controller. processTurn moves
 * the unit into a free slot or inspects it, and units sort by typeCode.
 */
package app.ui;

import java.util.function.Consumer;

/**
 * Describes a unit of the board
 *
 */
public class Unit extends Selectable implements Comparable {

    /**
     * Key passed to match.getUnit and the sort key used by compareTo.
     */
    public final short typeCode;
    public Tile match;
    /**
     * Time in ms of the last recorded press; 0 means none is pending.
     */
    public long lastTapTime = 0;

    public Unit(Tile match, short typeCode) {
        // INERT tiles get 70x32 and others 46x40; on mobile, an INERT unit is then resized to
        // 76x76 below.
        setSize(match.getKind() == TileKind2.INERT ? 70 : 46, match.getKind() == TileKind2.INERT ? 32 : 40);
        this.match = match;

        this.typeCode = typeCode;

        setWalkable(match.getKind().getWalkable());
        setHighlight(match.getKind().getOpaque() && Game.isMobile);

        getPortrait().setOffset(match.getKind() == TileKind2.INERT ? 5 : 4, -4);

        if (Game.isMobile && match.getKind() == TileKind2.INERT) {
            setSize(76, 76);
            getPortrait().setScale(2f);
            getPortrait().setOffset(2, 2);
        }

        Engine.loop.addUpdate(this::update);
    }

    /**
     * A double tap triggers {@link #id()}, a press schedules a long-press task,
     * otherwise the controller is centred on this unit.
     */
    @Override
    public final boolean handleInput_KM(InputEvent event) {

        Core core = Core.instance;
        Controller controller = core.controller;

        if (Keys.isKeyDown(event.modifiers, Key.PRIMARY)) {

            if (controller != null) {

                if (event.button == 10 && controller.dialog == null) {

                    // With no recorded press, a button-10 event is only consumed.
                    if (lastTapTime == 0) return true;

                    // A press at 1000 ms and a button-10 event at 1300 ms differ by 300, which is
                    // under 500, so id() runs; the press time is cleared either way.
                    final boolean dblClicked = System.currentTimeMillis() - lastTapTime < 500;
                    if (dblClicked) id();

                    lastTapTime = 0;
                    return true;

                } else if (event.isPress() && !(event.button == 9 && event.repeat) && controller.dialog == null) {

                    // Records the press for the double-tap check and schedules a LongPressTask
                    // with a 0.5 delay.
                    lastTapTime = System.currentTimeMillis();

                    Scheduler2.getInstance().schedule(new LongPressTask(this, controller), 0.5f);
                    return true;

                } else if ((event.isPress() || event.button == 10) && !(event.button == 9 && event.repeat)) {
                    // Reached only while a dialog is open, since the two branches above take these
                    // events otherwise.
                    lastTapTime = 0;
                    controller.centerOn(getX() + getWidth() / 2, getY() + getHeight() / 2);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void positionHud() {
        layout();

        // Only INERT units get bar and label positions; other kinds stop after layout.
        if (match.kind != TileKind2.INERT) return;

        // The wide layout is checked first, so it wins when the game is also mobile. A label is
        // offset 13 (wide) or 16 (mobile) from its bar when that bar has marks.
        if (Game.isWide()) {

            hpBar.setPosition(x + 50, y + 1);
            hpLabel.setPosition(hpBar.x, hpBar.y + (hpBar.marks.count() > 0 ? 13 : 0));

            energyBar.setPosition(x + 38, y + 5);
            energyLabel.setPosition(x + 36, energyBar.y + (energyBar.marks.count() > 0 ? 13 : 0) - 4);
        }
        else if (Game.isMobile) {

            hpBar.setPosition(x + 45, y + 11);
            hpLabel.setPosition(hpBar.x, hpBar.y + (hpBar.marks.count() > 0 ? 16 : 0));

            energyBar.setPosition(x + 16, y + 14);
            energyLabel.setPosition(x + 16, energyBar.y + (energyBar.marks.count() > 0 ? 16 : 0));
        }
    }

    @Override
    public void processTurn(InputEvent event) {
        Core core = Core.instance;
        Stage stage = core.stage;
        Layout row = core.panel;
        Controller controller = core.controller;
        Board board = core.board;
        Dialog dialog = core.dialog;

        TileKind2 side = this.match.kind;

        switch (event.clickButton) {

            case 0 -> {
                // The mask 1 << 2 | 1 << 5 equals 36, so either bit 2 or bit 5 selects the
                // move-to-slot path; for example, keyState 32 matches.
                if ((event.keyState & (1 << 2 | 1 << 5)) != 0) {
                    // Move this unit into the first free slot of the open container
                    Selectable slot;
                    if (side == TileKind2.ITEM && stage != null) {
                        StageSlot[] slots = stage.slots;
                        // Slot 0 is used if empty, otherwise slot 2 if empty, otherwise none; slot
                        // 1 is never chosen.
                        slot = slots[0];
                        if (slots[0].occupant != null) {
                            slot = slots[2].occupant != null ? null : slots[2];
                        }
                    }
                    else if (side.movable && controller != null) {
                        slot = null;
                        // Takes the first bag slot with no tile; a full bag leaves slot null, so
                        // nothing moves.
                        for (Slot candidate : controller.getBag().getSlots()) {
                            if (candidate.getTile() == null) {
                                slot = candidate;
                                break;
                            }
                        }
                    }
                    else if (side.movable && board != null) {
                        slot = null;
                        // Same first-free search, over the board's first slot row.
                        for (Unit candidate : board.slots[0]) {
                            if (candidate.getTile() == null) {
                                slot = candidate;
                                break;
                            }
                        }
                    }
                    else {
                        // With no slot source, only ITEM units act. The record goes to the panel's
                        // item list, which scrolls to the offset of index 3 and refreshes, or else
                        // it goes to the open dialog.
                        if (side == TileKind2.ITEM) {
                            if (row != null) {
                                BattleUnitRecord record = getTile();
                                row.items.add(record);
                                row.list.scrollTo(row.list.offsetOf(3));
                                Lists.refresh(row.items);
                            }
                            else if (dialog != null) {
                                dialog.addEntry(getTile());
                            }
                        }
                        return;
                    }
                    if (slot == null) return;

                    slot.place(this);
                }
                else {
                    if (event.handled) return;

                    // On mobile, an INERT unit with a record is inspected; otherwise the onTap
                    // callback runs if it is set.
                    if (Game.isMobile && side == TileKind2.INERT && getTile() != null)
                        Core.instance.inspect(null, getTile());
                    else if (onTap != null)
                        onTap.run();
                }
            }
            case 1 -> {
                // With bit 2 or bit 5 set, this unit is passed to inspect along with its record;
                // otherwise null is passed in its place.
                if ((event.keyState & (1 << 2 | 1 << 5)) != 0) {
                    core.inspect(this, getTile());
                } else {
                    core.inspect(null, getTile());
                }
            }
        }
    }

    /**
     * Swaps the given unit with this one.
     */
    private void swapPair(Unit target) {
        Game.swapper.swap(new Unit[]{ target }, new Unit[]{ this });
    }

    public short getTypeCode() {
        return typeCode;
    }

    @Override
    public boolean isSpecial() {
        return this instanceof SpecialUnit;
    }

    @Override
    public void showPanels() {
        // INERT units show both bars and both labels; other movable kinds show only the energy bar
        // and tag, and the rest show nothing here.
        if (this.match.kind == TileKind2.INERT) {
            energyBar.setVisible(true);
            hpBar.setVisible(true);
            hpLabel.setVisible(true);
            energyLabel.setVisible(true);
        }
        else if (this.match.kind.movable) {
            energyBar.setVisible(true);
            tag.setVisible(true);
        }
    }

    @Override
    public void linkTo(Selectable other) {
        // When other fires its listener with a Unit, that unit is swapped with this one through
        // Game.swapper.
        other.addListener((Consumer<Unit>) this::swapPair);
    }

    @Override
    public BattleUnitRecord getTile() {
        if (match == null) return null;

        return match.getUnit(typeCode);
    }

    public TileKind2 getSide() {
        return match.kind;
    }

    @Override
    public final int compareTo(Object b) {
        final Unit m = (Unit)b;
        // Orders ascending by typeCode, so 3 against 7 gives a negative result; a non-Unit
        // argument throws ClassCastException at the cast.
        return Integer.compare(getTypeCode(), m.getTypeCode());
    }
}
