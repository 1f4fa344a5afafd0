/*
 * Populates a board with the models listed in TABLE. Each row whose second column equals
 * board.getType() yields a model built from the row's first column and placed over the unit at the
 * row's tile. Type 1 models get flag 0 set and become the tile unit's handler through a
 * BoneHandler. Any other type is paired with a type 2 model at the same spot.
 */
package app.ui;

public final class PositionTable extends EntityGroup {

    public static final short[][] TABLE = new short[][] {
            { 1, 195, 0x32, 0x10, },
            { 1, 195, 0x26, 0x0f, },
            { 1, 195, 0x28, 0x18, },
            { 1, 195, 0x3e, 0x2d, },
            { 1, 195, 0x08, 0x2f, },
            { 1, 195, 0x08, 0x25, },
            { 1, 195, 0x0d, 0x12, },
            { 1, 195, 0x0c, 0x0b, },
            { 1, 195, 0x1b, 0x0d, },
            { 1, 195, 0x19, 0x36, },
            { 1, 195, 0x42, 0x19, },
            { 1, 195, 0x40, 0x1a, },
            { 1, 195, 0x3f, 0x18, },
            { 1, 196, 0x36, 0x33, },
            { 1, 196, 0x1f, 0x30, },
            { 1, 196, 0x1f, 0x31, },
            { 1, 196, 0x1f, 0x32, },
            { 1, 196, 0x2e, 0x29, },
            { 1, 196, 0x3d, 0x25, },
            { 1, 196, 0x32, 0x1a, },
            { 1, 196, 0x38, 0x11, },
            { 1, 196, 0x29, 0x11, },
            { 1, 196, 0x2e, 0x05, },
            { 1, 196, 0x34, 0x0a, },
            { 1, 197, 0x08, 0x0e, },
            { 1, 197, 0x1b, 0x06, },
            { 1, 197, 0x17, 0x0c, },
            { 1, 197, 0x19, 0x0e, },
            { 1, 197, 0x18, 0x19, },
            { 1, 197, 0x08, 0x23, },
            { 1, 197, 0x0c, 0x2a, },
            { 1, 197, 0x11, 0x31, },
            { 1, 197, 0x14, 0x23, },
    };

    public PositionTable(final Board board) {

        super(board);

        for (int i = 0; i < TABLE.length; ++i) {

            if (TABLE[i][1] == board.getType()) {

                // each row: model type, board type, tile x, tile y
                final short type = TABLE[i][0];

                // Every matching tile must hold a unit, since that unit's ratio sets the height.
                final Unit2 unit = board.unitAt(TABLE[i][2], TABLE[i][3]);

                final BoneNode bone = Models.instance().get(type).create();
                // A tile spans 0.25 units: tile (2, 3) gives x 0.625 and z 1.0. The height is
                // ratio times 0.25, plus 0.125 for type 0.
                bone.transform.Rp(0.25f * (TABLE[i][2] + 0.5f), unit.getRatio() * 0.25f + (type == 0 ? 0.125f : 0.0f), 0.25f * (TABLE[i][3] + 0.5f + 0.5f));
                addEntity(bone);

                if (type == 1) {

                    bone.setFlag(0, true);

                    unit.setHandler(new BoneHandler(bone));

                } else {

                    // The companion model takes the same x and z but no extra height.
                    final BoneNode bone2 = Models.instance().get(2).create();
                    bone2.transform.Rp(0.25f * (TABLE[i][2] + 0.5f), unit.getRatio() * 0.25f, 0.25f * (TABLE[i][3] + 0.5f + 0.5f));
                    addEntity(bone2);

                }
            }
        }
    }
}
