/*
 * Holds one inventory slot's display data. The constructor looks up the item definition by id and
 * formats rank, price and level text once. getSortOrder ranks the slot by its stack if it has one,
 * otherwise by its category.
 */
package app.ui;

public final class InventorySlot {
    public final PokemonInfo itemDef;
    public final byte flags;
    public final ItemCategory category;
    public final ItemInfo itemStack;
    public int slotIndex;
    public String label;
    public BoxLayout tooltip;
    public BoxLayout secondaryTooltip;
    public final String rankText;
    public final String priceText;
    public final String levelText;

    public InventorySlot(short itemId, byte flags, ItemCategory category, ItemInfo itemStack) {
        this.label = null;
        PokemonInfo info = this.itemDef = ItemLookup.getInstance().get(itemId);
        this.flags = flags;
        this.category  = category;
        this.itemStack = itemStack;
        String text;
        // A rank of zero is shown as a dash instead of a number.
        if(info.getRank() == 0) {
            text = "-";
        } else {
            text = info.getRank() + "";
        }

        this.rankText = text;
        this.priceText = info.getFormByte() + "";
        // Level bytes 0 and 101 both display as "100"; any other value is shown as is, so 42 gives
        // "42".
        if(info.getLevelByte() != 0 && info.getLevelByte() != 101) {
            text = info.getLevelByte() + "";
        } else {
            text = "100";
        }

        this.levelText = text;
        // slotIndex keeps its default of 0 unless the stack is in the special range.
        if(itemStack != null && itemStack.isSpecialRange()) {
            try {
                // the slot number is taken from the digits in the item's name
                this.slotIndex = Integer.parseInt(itemStack.getName().replaceAll("\\D+", ""));
            } catch(NumberFormatException e) {
                // A name with no digits leaves an empty string, and a digit run too large for an
                // int also fails to parse; both fall back to 0.
                this.slotIndex = 0;
            }
        }

    }

    public final String getDisplayName() {
        return Strings.get(this.itemDef.uid);
    }

    public final int getSortOrder() {
        if(this.itemStack != null) {
            // Special-range stacks sort at 1001 plus their slot, so slot 3 gives 1004; other
            // stacks sort at 1000.
            return this.itemStack.isSpecialRange()?this.slotIndex + 1001:1000;
        } else {
            if(this.category != null) {
                // Results follow the declaration order of ItemCategory, so reordering its
                // constants changes the sort. Ordinal 6 gives -4, which places it ahead of a slot
                // with neither a stack nor a category (-3).
                switch(this.category.ordinal()) {
                case 0:
                    return 4000;
                case 1:
                    return 2000;
                case 2:
                    return 6000;
                case 3:
                    return 3000;
                case 4:
                    return 1002;
                case 5:
                    return 5000;
                case 6:
                    return -4;
                default:
                    return 1000;
                }
            }

            return -3;
        }
    }
}
