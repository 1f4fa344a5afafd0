/*
 * Terrain rule: non-sprite entities always pass, and unit sprites pass either when they lack flag
 * 2 or when direction bit 0x40 is clear and the cost type is 0 or 1 with frontOnly set, or 2 or 3
 * without it.
 */
package app.ui;

public final class DirectionFilter extends TerrainType {
    public final boolean frontOnly;

    public DirectionFilter(boolean frontOnly) {
        this.frontOnly = frontOnly;
    }

    @Override
    public final boolean isAllowed(Unit2 unit, Entity entity, byte costType, byte direction) {
        if (!(entity instanceof UnitSprite)) {
            return true;
        }
        boolean value = (direction & 0x40) != 0;
        if (!value && this.frontOnly && (costType == 1 || costType == 0)) {
            return true;
        }
        if (!value && !this.frontOnly && (costType == 3 || costType == 2)) {
            return true;
        }
        return !((UnitSprite)entity).hasFlags((byte)2);
    }
}
