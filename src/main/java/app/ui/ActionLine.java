/*
 * Builds a localized one-line description of an action on a grid board, choosing a message
 * template by the action's category. The constructor stores the child board picked by index, and
 * toString reads the player name and cells from that child. Each category maps through
 * KindMaps.categoryCase to a case number that selects the template and its arguments.
 */
package app.ui;

public final class ActionLine {

    public final Category kind;
    public final GridBoard owner;
    public final Player target;
    public final short targetId;

    /**
     * Only a GridBoardImpl is accepted; any other board throws IllegalArgumentException before a
     * field is set.
     */
    public ActionLine(GridBoard board, byte index, Category kind, Player target, short targetId) {
        if (!(board instanceof GridBoardImpl)) {
            throw new IllegalArgumentException();
        } else {
            this.owner = board.child(index);
            this.kind = kind;
            this.target = target;
            this.targetId = targetId;
            return;
        }
    }

    @Override
    public final String toString() {
        String playerName = owner.getPlayerName();

        // Case 9 yields an empty string, and any case number without its own branch falls to the
        // default of the category label plus the raw target id.
        switch (KindMaps.categoryCase[this.kind.index]) {
            case 9:
                return "";
            default:
                {
                    return this.kind.label + " " + this.targetId;
                }

            case 1:
            {
                // A missing target or a failed lookup puts an empty string in that argument slot
                // instead of failing.
                PokemonInfo href = ItemLookup.getInstance().find(this.targetId);

                return Strings.format(5065, new String[]
                        {
                                playerName, target != null ? target.getDisplayName(false) : "", href != null ? Strings.get(href.uid) : ""
                        }
                );
            }

            case 3:
            {
                GridBoard owner = this.owner;
                // The target id wraps by board width to pick a cell, so with w = 5 a target id of
                // 12 reads cell 2.
                int index = this.targetId % owner.w;
                Hero occupant = owner.cells[index].occupant;

                if (occupant != null) {
                    Item itemOut = occupant.data;

                    return Strings.format(5067, new String[]
                            {
                                    playerName, Strings.get(itemOut.typeId + 150000)
                            }
                    );
                } else {
                    return Strings.format(5067, new String[]
                            {
                                    playerName, ""
                            }
                    );
                }
            }

            case 4:
            case 5:
            case 6:
                return Strings.format(5068, playerName);

            case 7:
            case 8:
                return Strings.format(5069, playerName);
            case 2:
            {
                // The looked-up item's name id is dereferenced directly, so this branch relies on
                // byCode finding the code.
                ItemInfo item = AppContext.items.byCode(this.targetId);
                String result = Strings.format(5066, new String[]
                        {
                                playerName, Strings.get(item.nameId), target != null ? target.getDisplayName(false) : ""
                        }
                );

                return result;
            }
        }
    }
}
