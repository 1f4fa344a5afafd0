/*
 * Fixed set of tile kinds, each with an id, a durability and four flags, plus lookup by id. The
 * static blocks run in textual order: Indexes is touched first, then the constants and VALUES are
 * built. After that, ALL is copied from VALUES and every kind is put into fromId under its id.
 */
package app.ui;

public final class TileKind2 {

    // Loads Indexes before the kinds below are created.
    static {
        ByteIndex sharedIndex = Indexes.shared;
    }

    /**
     * Arguments are ordinal, id, durability, walkable, climbable, opaque and flammable, in that
     * order.
     */
    public static final TileKind2 DEFAULT = new TileKind2(0, (byte) 0, 660, true, false, false, true);
    public static final TileKind2 CONDUCTIVE = new TileKind2(1, (byte) 1, 6, true, false, true, false);
    public static final TileKind2 INERT = new TileKind2(2, (byte) 2, 6, false, false, false, false);
    public static final TileKind2 FRAGILE = new TileKind2(3, (byte) 3, 26, false, false, false, false);
    public static final TileKind2 LIQUID = new TileKind2(4, (byte) 4, 6, false, true, true, false);
    public static final TileKind2 HEAVY = new TileKind2(9, (byte) 9, 6, true, true, true, false);
    public static final TileKind2 ORGANIC = new TileKind2(10, (byte) 10, 60, true, false, false, true);
    public static final TileKind2 SYNTHETIC = new TileKind2(11, (byte) 11, 60, true, false, false, false);

    /**
     * VOID is declared apart from the others but sits at index 7 of VALUES.
     */
    public static final TileKind2 VOID = new TileKind2(7, (byte) 7, 0, false, false, false, false);

    /**
     * Holds ids 0 to 11 in order, so each kind's index equals its id; ids 5, 6 and 8 have no named
     * constant, zero durability and every flag false.
     */
    public static final TileKind2[] VALUES = new TileKind2[]{
            DEFAULT, CONDUCTIVE, INERT, FRAGILE, LIQUID,
            new TileKind2(5, (byte) 5, 0, false, false, false, false),
            new TileKind2(6, (byte) 6, 0, false, false, false, false),
            VOID,
            new TileKind2(8, (byte) 8, 0, false, false, false, false),
            HEAVY,
            ORGANIC,
            SYNTHETIC
    };

    public static final TileKind2[] SOLID_KINDS = new TileKind2[]{LIQUID, HEAVY, CONDUCTIVE};
    public static final TileKind2[] PASSABLE_KINDS = new TileKind2[]{CONDUCTIVE, DEFAULT, ORGANIC};
    public static final TileKind2[] ALL;

    public static final ByteIndex fromId;

    static {
        ArrayUtils.concatArrays(SOLID_KINDS, new TileKind2[]{SYNTHETIC});
        // ALL is a separate array, so changing it leaves VALUES unchanged, though both hold the
        // same kind objects.
        ALL = VALUES.clone();
        fromId = new ByteIndex();
        for (TileKind2 k : ALL) fromId.put(k.id, k);
    }

    /**
     * For example, fromId((byte) 9) returns HEAVY.
     */
    public static TileKind2 fromId(byte id) {
        return (TileKind2) fromId.get(id);
    }

    public final byte id;
    public final int durability;
    public final boolean walkable;
    public final boolean climbable;
    public final boolean opaque;
    public final boolean flammable;
    public final int ordinal;

    public TileKind2(int ordinal, byte id, int durability, boolean walkable, boolean climbable, boolean opaque, boolean flammable)  {
        this.ordinal = ordinal;
        this.id = id;
        this.durability = durability;
        this.walkable = walkable;
        this.climbable = climbable;
        this.opaque = opaque;
        this.flammable = flammable;
    }

    public final boolean getWalkable() {
        return walkable;
    }

    public final boolean getOpaque() {
        return opaque;
    }

    public final boolean getFlammable() {
        return flammable;
    }
}
