/*
 * A fixed set of seven tile kinds, each carrying an index, a byte code and solid and transparent
 * flags. A static block copies them into arrays and registers each one in a ByteIndex keyed by
 * code. fromCode throws when a code is unknown, while fromByte returns null.
 */
package app.ui;

import java.util.Objects;
import java.util.stream.Stream;

public final class TileKind {
    /**
     * The three-argument constructor sets solid and transparent to false, so GROUND, WATER and
     * WALL are neither. The four kinds built in the static block are both solid and transparent.
     */
    public static final TileKind GROUND = new TileKind(0, (byte)0, (byte)3);
    public static final TileKind WATER = new TileKind(1, (byte)1, (byte)2);
    public static final TileKind WALL = new TileKind(2, (byte)2, (byte)1);
    public static final TileKind DOOR;
    public static final TileKind TREE;
    public static final TileKind ROCK;
    public static final TileKind LAVA;
    public static final TileKind[] all;
    public static final TileKind[] values;
    public static final ByteIndex byCode;
    public final byte code;
    public final boolean solid;
    public final boolean transparent;
    public final int index;

    static {
        DOOR = new TileKind(3, (byte)3, (byte)3, true, true);
        TREE = new TileKind(4, (byte)4, (byte)2, true, true);
        ROCK = new TileKind(5, (byte)5, (byte)2, true, true);
        LAVA = new TileKind(6, (byte)6, (byte)2, true, true);
        // values is a clone of all, so both arrays hold the same kinds but are separate arrays;
        // writing an element in one does not change the other.
        TileKind[] copy = (TileKind[])(all = new TileKind[]{GROUND, WATER, WALL, DOOR, TREE, ROCK, LAVA}).clone();
        values = copy;
        byCode = new ByteIndex();
        int length = copy.length;

        // Registers every kind by its code; the codes 0 to 6 are all distinct, so no entry
        // replaces another.
        for(int i = 0; i < length; ++i) {
            TileKind kind;
            byCode.put((kind = copy[i]).code, kind);
        }

        TileKind[] source = values;
        TileKind[] transparents = Stream.of(source).filter(TileKind::isTransparent).toArray((size) -> {
            return new TileKind[size];
        });
        TileKind[] solids = Stream.of(source).filter(TileKind::isSolid).toArray((size) -> {
            return new TileKind[size];
        });
    }

    public TileKind(int index, byte code, byte layer) {
        this(index, code, layer, false, false);
    }

    public TileKind(int index, byte code, byte layer, boolean solid, boolean transparent) {
        this.index = index;
        this.code = code;
        this.solid = solid;
        this.transparent = transparent;
    }

    /**
     * An unregistered code, such as 7, makes requireNonNull throw NullPointerException.
     */
    public static TileKind fromCode(byte code) {
        return (TileKind)Objects.requireNonNull(byCode.get(code));
    }

    public final boolean isSolid() {
        return this.solid;
    }

    public final boolean isTransparent() {
        return this.transparent;
    }

    /**
     * The kind registered under code, or null.
     */
    public static TileKind fromByte(byte code) {
        return (TileKind) byCode.get(code);
    }
}
