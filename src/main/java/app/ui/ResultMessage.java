/*
 * Turns an item-use result code into battle log output when describe is called, after picking the
 * first non-null player of the team for kind. Codes -9 to -1 add one fixed line. Codes 0 to 3 add
 * an ItemTag and a line indexed by the code. Code 4 adds the tag and lines about the actor, the
 * ledger and a start time, then queues a popup or info for the location's record while the battle
 * is unfinished. Other codes add nothing.
 */
package app.ui;

public final class ResultMessage extends TimedHandler {

    public final byte kind;
    public final short itemId;
    public final byte code;
    public final PositionedItem location;

    public ResultMessage(
            final byte kind,
            final short itemId,
            final byte code,
            final PositionedItem location) {

        this.kind = kind;
        this.itemId = itemId;
        this.code = code;
        this.location = location;
    }

    @Override
    public void describe(final Battle battle) {

        final byte flags = AppContext.data.getItem(itemId).flags;
        Player target = null;
        // The count is re-read on each pass. If the team is empty or every entry is null, target
        // stays null.
        for (byte i = 0; i < Game.units.count(GameState.teamOf(kind)); ++i) {
            if ((target = Game.units.get(GameState.teamOf(kind), i)) != null) {
                break;
            }
        }
        switch (code) {
            case -9: {
                battle.addLine(Strings.lookup(TextId.MESSAGES, 0x11, 0x33));
                break;
            }
            case -8: {
                battle.addLine(Strings.get(16803000));
                break;
            }
            case -7:
            case -4: {
                battle.addLine(Strings.lookup(TextId.MESSAGES, 0x11, 0x2f));
                break;
            }
            case -6: {
                battle.addLine(Strings.lookup(TextId.MESSAGES, 0x11, 0x2c));
                break;
            }
            case -5: {
                battle.addLine(Strings.lookup(TextId.MESSAGES, 0x0f, 0xc4));
                break;
            }
            case -3: {
                battle.addLine(Strings.get(6907));
                break;
            }
            case -2: {
                battle.addLine(Strings.lookup(TextId.MESSAGES, 0x11, 0x2d));
                break;
            }
            case -1: {
                battle.addLine(Strings.lookup(TextId.MESSAGES, 0x0f, 0x43));
                break;
            }
            case 0:
            case 1:
            case 2:
            case 3: {
                battle.addTag(new ItemTag(target, flags, code));
                // The entries are consecutive: code 2 selects entry 0x3f.
                battle.addLine(Strings.lookup(TextId.MESSAGES, 0x0f, 0x3d + code));
                break;
            }
            case 4: {
                final BattleUnitRecord record;
                battle.addTag(new ItemTag(target, flags, code));
                // An empty name keeps the format's single argument present when there is no
                // target.
                final String actor = (target != null ? target.getDisplayName(true) : "");
                battle.addLine(Strings.format((byte) 2, TextId.MESSAGES, 0x0f, 0x41, new String[] { actor }));
                if (target != null) {
                    final GameState state = battle.state;
                    final short positionId = target.getId();
                    final Ledger ledger = state.ledger;
                    final int positionIndex = ledger.indexOf(positionId);
                    // A negative index means the player is not in the ledger, so nothing is
                    // selected and the second line is skipped.
                    if (positionIndex >= 0) {
                        ledger.select(positionIndex);
                        battle.addLine(Strings.format((byte) 2, TextId.MESSAGES, 0x0f, 0x42, new String[] { actor }));
                    }
                }
                if (location.item == TileKind2.DEFAULT) {
                    // Integer division truncates: an offset of 150 gives 2.
                    final byte hours = (byte) (location.offset / 60);
                    final String time = Game.world.clock.formatTime(TileKind2.DEFAULT, hours);
                    final String startsAt = Strings.format((byte) 2, TextId.MESSAGES, 0xea, 0xb0, new String[] { actor, time });
                    battle.addLine(startsAt);
                }
                if (!battle.state.finished) {
                    // Only default-kind locations are looked up. Other kinds leave record null, so
                    // nothing is shown.
                    record = (location.item == TileKind2.DEFAULT ? Game.world.getBoard(TileKind2.DEFAULT).get(location.offset) : null);
                    if (record != null) {
                        // Mobile queues a popup on the state; desktop adds an info entry to the
                        // battle.
                        if (Game.isMobile) {
                            battle.state.popups.add(new ItemPopup(record));
                        } else {
                            battle.infos.add(new ItemInfo(record));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
