/*
 * A fixed set of five tiers, each pairing a position index with a code. values() hands out a
 * clone, so callers cannot change the shared ALL array.
 */
package app.ui;

public final class Tier2 {

    public final int index;

    public final int code;

    public static final Tier2[] ALL;

    public static final Tier2 BRONZE = new Tier2(0, 1148);

    public static final Tier2 SILVER = new Tier2(1, 1157);

    public static final Tier2 GOLD = new Tier2(2, 1149);

    public static final Tier2 PLATINUM = new Tier2(3, 1158);

    public static final Tier2 DIAMOND = new Tier2(4, 1158);

    public static Tier2[] values() {
        return (Tier2[]) ALL.clone();
    }

    public final int getIndex() {
        return index;
    }

    public Tier2(int idx, int code) {
        index = idx;
        this.code = code;
    }

    static {
        // ALL is filled here, after the constants above, because static initializers run in
        // textual order, so every element is already constructed.
        ALL = (new Tier2[] {
                BRONZE, SILVER, GOLD, PLATINUM, DIAMOND
            }
        );
    }
}
